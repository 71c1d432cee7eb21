/*
 * Submits a call-card template for an ICallCardTemplateView. templateId and data are packed with
 * the session id into a UTF-8 JSON body and sent through SmsTemplateService. The call is bound to
 * the view's activity lifecycle and passed through the shared RxUtils transformers. The BaseBean
 * reply or an error message is then returned to the view.
 */
package com.talromex.presenter;

import com.annotation.base.BaseBean;
import com.talromex.global.Global;
import com.talromex.http.JsonParams;
import com.talromex.http.ResponseThrowable;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxUtils;
import com.talromex.http.api.SmsTemplateService;
import com.talromex.iview.ICallCardTemplateView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.functions.Consumer;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class CallCardTemplatePresenter {

    /**
     * Receives the outcome and, once cast to RxAppCompatActivity, provides the lifecycle that ends
     * the request; a view of any other type fails that cast.
     */
    ICallCardTemplateView view;

    public CallCardTemplatePresenter(ICallCardTemplateView view) {
        this.view = view;
    }

    //添加名片模板
    public void addResult(String templateId, String data){
        SmsTemplateService smsTemplateService = RetrofitClient.getInstance().create(SmsTemplateService.class);
        RequestBody addResult = null;
        try {
            addResult = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    JsonParams.callCardTemplateParams(Global.getGlobal().getLoginUser().getSessionId(),templateId,data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        smsTemplateService.addCallCardTemplate(addResult)
                .compose(((RxAppCompatActivity) view).bindToLifecycle())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        // The BaseBean is forwarded untouched, so checking its result is left to
                        // the view.
                        view.addResult(baseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A ResponseThrowable supplies its message field; other errors use
                        // getMessage(), which can be null.
                        if (throwable instanceof ResponseThrowable) {
                            view.error((((ResponseThrowable) throwable).message));
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }
}
