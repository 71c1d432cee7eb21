/*
 * Requests the ASR parameters for the logged-in session and delivers them to IGetAsrParamsView.
 * loadAsrParams builds a JSON body from the session id alone and posts it through an AsrService.
 * It then sends the AsrParams reply to view.getAsrParams, or the error text to view.error. The
 * view must be an RxAppCompatActivity because it is cast to one for bindToLifecycle().
 */
package com.talromex.presenter;

import com.talromex.entity.mvpResponse.AsrParams;
import com.talromex.global.Global;
import com.talromex.http.PampRequests;
import com.talromex.http.ResponseThrowable;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxTransformers;
import com.talromex.http.api.AsrService;
import com.talromex.iview.IGetAsrParamsView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.functions.Consumer;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class AsrParamsPresenter {
    /**
     * Never reassigned after construction; repeated loadAsrParams calls all report to this same
     * view.
     */
    private IGetAsrParamsView view;

    public AsrParamsPresenter(IGetAsrParamsView view) {
        this.view = view;
    }

    public void loadAsrParams() {
        AsrService asrService = RetrofitClient.getInstance().createService(AsrService.class);
        RequestBody body = null;
        try {
            // The body comes from PampRequests.getAsrToken with only the session id, so the reply
            // depends on the session current at call time; a JSONException leaves body null.
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.getAsrToken(Global.getGlobal().getLoginUser().getSessionId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        asrService.getAsrParams(body)
                .compose(((RxAppCompatActivity) view).bindToLifecycle())
                .compose(RxTransformers.<AsrParams>ioMainTransformer())
                .compose(RxTransformers.<AsrParams>errorResumeTransformer())
                .subscribe(new Consumer<AsrParams>() {
                    @Override
                    public void accept(AsrParams info) {
                        view.getAsrParams(info);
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
