/*
 * Sends recognized speech text to an intent endpoint and keeps the subscription so that a pending
 * request can be cancelled. requestIntent stores the Disposable in a field, and
 * cancelIntentRequest disposes it. On success the view gets the parsed AsrIntent; on failure it
 * gets the error text followed by getIntentError. The view must be an RxAppCompatActivity.
 */
package com.talromex.presenter;

import com.talromex.entity.mvpResponse.AsrIntent;
import com.talromex.global.Global;
import com.talromex.http.RequestParams;
import com.talromex.http.ResponseThrowable;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxTransformers;
import com.talromex.http.api.AsrService;
import com.talromex.iview.IDistinguishView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class DistinguishPresenter {
    // Subscription of the last intent request, kept so it can be cancelled
    Disposable disposable;
    IDistinguishView view;

    public DistinguishPresenter(IDistinguishView view) {
        this.view = view;
    }

    /**
     * Does nothing before the first request or when the last one has already ended or been
     * cancelled. Only the most recent request can be cancelled, because each requestIntent
     * overwrites the field.
     */
    public void cancelIntentRequest() {
        if(disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public void requestIntent(String words) {
        AsrService service = RetrofitClient.getInstance().createService(AsrService.class);

        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    RequestParams.getIntention(Global.getGlobal().getLoginUser().getSessionId(), words));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This assignment replaces any earlier Disposable without disposing it, so an older
        // request that is still running can no longer be reached from cancelIntentRequest.
        disposable = service.getAsrIntent(body)
                .compose(((RxAppCompatActivity)view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<AsrIntent>() {
                    @Override
                    public void accept(AsrIntent asrIntent) {
                        view.getIntent(asrIntent);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (throwable instanceof ResponseThrowable) {
                            view.error(((ResponseThrowable) throwable).message);
                        } else {
                            view.error(throwable.getMessage());
                        }
                        // Runs after view.error for every failure, so the view receives both the
                        // message and a separate signal that the intent lookup failed.
                        view.getIntentError();
                    }
                });
    }

}
