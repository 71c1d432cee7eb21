/*
 * Loads the list of SMS templates for the logged-in session and passes it to an ICallCardView.
 * PampRequests builds the body from the session id in Global. The request is posted through
 * SmsTemplateService, bound to the view's fragment lifecycle, then run through the IO and error
 * transformers. Results and errors both return to the view given to the constructor, which must be
 * an RxFragment.
 */
package com.talromex.presenter;

import com.talromex.entity.mvpResponse.SmsTempleteList;
import com.talromex.global.Global;
import com.talromex.http.PampRequests;
import com.talromex.http.ResponseThrowable;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxTransformers;
import com.talromex.http.api.SmsTemplateService;
import com.talromex.iview.ICallCardView;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.functions.Consumer;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class CallCardPresenter{
    ICallCardView view;
    public CallCardPresenter(ICallCardView view) {
        this.view = view;
    }

    /**
     * Takes no arguments. The session id read from Global is the only input, so getLoginUser()
     * must be non-null when this runs.
     */
    public void loadSmsTemplates() {
        RetrofitClient retrofitClient = RetrofitClient.getInstance();
        SmsTemplateService service = retrofitClient.createService(SmsTemplateService.class);

        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.getSmsTemplateList(Global.getGlobal().getLoginUser().getSessionId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        service.getSmsTemplateList(body)
                .compose(((RxFragment) view).bindToLifecycle())
                .compose(RxTransformers.ioTransformer())
                .compose(RxTransformers.errorTransformer())
                .subscribe(new Consumer<SmsTempleteList>() {
                    @Override
                    public void accept(SmsTempleteList smsTemplateList) throws Exception {

                        view.getSmsTemplateList(smsTemplateList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors wrapped as ResponseThrowable supply their own message, and
                        // anything else uses getMessage().
                        if (throwable instanceof ResponseThrowable) {
                            view.error(((ResponseThrowable) throwable).message);
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }


}
