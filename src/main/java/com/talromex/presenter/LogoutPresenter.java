/*
 * Sends a logout request for the current session and hands the result, or an error message, to the
 * ILogoutView. The JSON body is built from the logged-in user's session id. The call is tied to
 * the view's lifecycle and passed through the shared IO and error transformers, and the reply
 * reaches view.logout or view.error.
 */
package com.talromex.presenter;

import com.annotation.base.BaseBean;
import com.talromex.global.Global;
import com.talromex.http.PampRequests;
import com.talromex.http.ResponseThrowable;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxTransformers;
import com.talromex.http.api.ConfigService;
import com.talromex.iview.ILogoutView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.functions.Consumer;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class LogoutPresenter {

    ILogoutView view;

    public LogoutPresenter(ILogoutView logoutView) {
        this.view = logoutView;
    }

    public void requestLogout() {
        ConfigService configService = RetrofitClient.getInstance().createService(ConfigService.class);
        RequestBody loginRequestBody = null;
        try {
            // The session id comes from Global's login user, which must exist when this runs.
            loginRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.logout(Global.getGlobal().getLoginUser().getSessionId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The view must be an RxAppCompatActivity or the cast throws, and binding to its lifecycle
        // drops the reply once that activity goes away.
        configService.getBaseBean(loginRequestBody)
                .compose(((RxAppCompatActivity) view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) {
                        view.logout(baseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A ResponseThrowable passes its message field. Any other throwable passes
                        // getMessage, which may be null.
                        if (throwable instanceof ResponseThrowable) {
                            ResponseThrowable responseThrowable = (ResponseThrowable) throwable;
                            view.error(responseThrowable.message);
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }
}
