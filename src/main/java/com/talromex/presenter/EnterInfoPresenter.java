/*
 * Loads and updates enterprise information for a view that must be an RxFragment. loadEnterInfo
 * fetches an EnterInfo and hands it to view.getEnterInfo. modifyEnterpriseInfo sends a new
 * corpName and spareTel and reports the BaseBean reply to view.modifyEnterpriseInfoResult. Both
 * build a JSON body with the session id and send failures to view.error.
 */
package com.talromex.presenter;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.EnterInfo;
import com.talromex.global.Global;
import com.talromex.http.RequestParams;
import com.talromex.http.ResponseThrowable;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxTransformers;
import com.talromex.http.api.EnterService;
import com.talromex.iview.IEnterInfoView;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class EnterInfoPresenter {
    IEnterInfoView view;

    public EnterInfoPresenter(IEnterInfoView view) {
        this.view = view;
    }

    public void loadEnterInfo() {
        EnterService service = RetrofitClient.getInstance().createService(EnterService.class);

        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    RequestParams.getEntInfo(Global.getGlobal().getLoginUser().getSessionId()));
        } catch (JSONException e) {
            // On JSONException the stack trace is printed and the request below is sent with a
            // null body.
            e.printStackTrace();
        }

        // Here the lifecycle binding is composed after the two RxTransformers, the reverse of the
        // other presenters. It therefore wraps the stream those transformers produce and is the
        // last step before subscribe.
        service.getEnterInfo(body)
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .compose(((RxFragment)view).bindToLifecycle())
                .subscribe(new Consumer<EnterInfo>() {
                    @Override
                    public void accept(EnterInfo enterInfo) {
                        view.getEnterInfo(enterInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (throwable instanceof ResponseThrowable) {
                            view.error(((ResponseThrowable) throwable).message);
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }


    /**
     * corpName and spareTel are sent as given together with the session id. The presenter does not
     * reload EnterInfo afterwards, so refreshing the shown data is up to the view.
     */
    public void modifyEnterpriseInfo(String corpName , String spareTel) {
        EnterService service = RetrofitClient.getInstance().createService(EnterService.class);

        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    RequestParams.modifyEnterpriseInfo(Global.getGlobal().getLoginUser().getSessionId(), corpName, spareTel));
        } catch (JSONException e) {
            // On JSONException the stack trace is printed and the request is still sent with a
            // null body.
            e.printStackTrace();
        }

        service.getBaseBean(body)
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .compose(((RxFragment)view).bindToLifecycle())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) {
                        view.modifyEnterpriseInfoResult(baseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Error text is taken from the ResponseThrowable message field when the
                        // throwable is one, otherwise from getMessage, which can be null.
                        if (throwable instanceof ResponseThrowable) {
                            view.error(((ResponseThrowable) throwable).message);
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }


}
