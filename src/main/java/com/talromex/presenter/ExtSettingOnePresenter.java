/*
 * Sends the bind-phone form and the extension-number check for a fragment screen, returning each
 * server reply to IExtSettingOneView. Both methods follow one path. They take the login user's
 * session id from Global, build a JSON body with PampRequests and post it through an
 * ExtNoCheckService from the RetrofitClient singleton. They then apply the fragment's bindToLifecycle() result
 * and the shared ioMainTransformer and errorResumeTransformer, and route success to a view
 * callback and failure to view.error. The view is cast to RxFragment, so it must be a fragment of
 * that type.
 */
package com.talromex.presenter;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.CheckExtNoInfo;
import com.talromex.global.Global;
import com.talromex.http.PampRequests;
import com.talromex.http.ResponseThrowable;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxTransformers;
import com.talromex.http.api.ExtNoCheckService;
import com.talromex.iview.IExtSettingOneView;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.functions.Consumer;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class ExtSettingOnePresenter {
    IExtSettingOneView view;

    public ExtSettingOnePresenter(IExtSettingOneView view) {
        this.view = view;
    }


    /**
     * 绑定手机号
     */
    public void submitBindPhone(final String sessionId, final String userId, String extno, String usertel1, String usertel2, String email) {

        ExtNoCheckService userService = RetrofitClient.getInstance().createService(ExtNoCheckService.class);
        RequestBody body = null;
        try {
            // Two session values go into this request: the login user's session id from Global
            // first, then the sessionId argument the caller passed; a JSONException leaves body
            // null.
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.bindPhone(Global.getGlobal().getLoginUser().getSessionId(), sessionId, userId, extno, usertel1, usertel2, email));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The BaseBean reply is forwarded to view.bindPhone without inspection here, so any
        // success check on its contents happens in the view.
        userService.getBaseBean(body)
                .compose(((RxFragment) view).bindToLifecycle())
                .compose(RxTransformers.<BaseBean>ioMainTransformer())
                .compose(RxTransformers.<BaseBean>errorResumeTransformer())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean info) {
                        view.bindPhone(info);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // ResponseThrowable's own message field takes priority over getMessage(),
                        // which can be null for other throwables.
                        if (throwable instanceof ResponseThrowable) {
                            view.error(((ResponseThrowable) throwable).message);
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }

    public void checkExtNo(final String extNo) {

        ExtNoCheckService userService = RetrofitClient.getInstance().createService(ExtNoCheckService.class);
        RequestBody body = null;
        try {
            // Only the session id and the extension number are sent; extNo is passed through as
            // given, with no check on null or empty here.
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.checkExtNo(Global.getGlobal().getLoginUser().getSessionId(), extNo));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Uses the service's b, whereas submitBindPhone uses a; the reply type here is
        // CheckExtNoInfo, delivered to view.checkExtNo.
        userService.getCheckExtNoInfo(body)
                .compose(((RxFragment) view).bindToLifecycle())
                .compose(RxTransformers.<CheckExtNoInfo>ioMainTransformer())
                .compose(RxTransformers.<CheckExtNoInfo>errorResumeTransformer())
                .subscribe(new Consumer<CheckExtNoInfo>() {
                    @Override
                    public void accept(CheckExtNoInfo info) {
                        view.checkExtNo(info);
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
}
