/*
 * Sends the logged-in user's language choice to the server and reports the result to an
 * IChangeLanView. The request body comes from PampRequests.setLanguage with the current session id
 * and is posted through StatusService. The subscription is bound to the hosting activity's
 * lifecycle. The reply goes to view.changeLan, and failures go to view.error.
 */
package com.talromex.presenter;

import com.annotation.base.BaseBean;
import com.talromex.global.Global;
import com.talromex.http.PampRequests;
import com.talromex.http.ResponseThrowable;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxTransformers;
import com.talromex.http.api.StatusService;
import com.talromex.iview.IChangeLanView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class LanguagePresenter {

    /**
     * Must be an RxAppCompatActivity, because changeLanguage casts it to that type to bind the
     * request's lifecycle.
     */
    IChangeLanView view;

    public LanguagePresenter(IChangeLanView view) {
        this.view = view;
    }

    /**
     * cc is passed unchanged to PampRequests.setLanguage together with the session id; no check is
     * made here.
     */
    public void changeLanguage(String cc) {
        StatusService statusService = RetrofitClient.getInstance().createService(StatusService.class);
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.setLanguage(Global.getGlobal().getLoginUser().getSessionId(), cc));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        statusService.getBaseBean(body)
                .compose(((RxAppCompatActivity) view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean responseUpdateVersion) {

                        view.changeLan(responseUpdateVersion);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A ResponseThrowable's own message field is preferred over getMessage(),
                        // as in the other presenters.
                        if (throwable instanceof ResponseThrowable) {
                            view.error(((ResponseThrowable) throwable).message);
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }

}
