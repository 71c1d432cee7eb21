/*
 * Reports an app statistic of a given type to the server through NotifyService and returns the
 * server's BaseBean reply to an IStasticView. The request carries the current login user's session
 * id and the type string, built by PampRequests.reportAppStatistic and sent as a UTF-8 JSON body.
 * The activity and fragment methods are identical except for the lifecycle type the view is cast
 * to, which must match the view's real class.
 */
package com.talromex.presenter;

import com.annotation.base.BaseBean;
import com.talromex.global.Global;
import com.talromex.http.PampRequests;
import com.talromex.http.ResponseThrowable;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxTransformers;
import com.talromex.http.api.NotifyService;
import com.talromex.iview.IStasticView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class StasticPresenter {
    /**
     * Receives both the reply and any error text, and is cast to a lifecycle type below, so it
     * must be the activity or fragment itself.
     */
    IStasticView view;

    public StasticPresenter(IStasticView view) {
        this.view = view;
    }

    /**
     * Requires the view to be an RxAppCompatActivity. type is passed through unchanged, with no
     * check.
     */
    public void getStasticFromActivity(String type) {
        NotifyService getNotifyList = RetrofitClient.getInstance().createService(NotifyService.class);
        RequestBody requestBody = null;
        try {
            requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    PampRequests.reportAppStatistic(Global.getGlobal().getLoginUser().getSessionId(),type));
        } catch (JSONException e) {
            // The exception is only printed, and the method still reaches the service call.
            e.printStackTrace();
        }

        // Lifecycle binding comes before the RxTransformers, so once the activity reaches its
        // teardown event neither callback runs.
        getNotifyList.getBaseBean(requestBody)
                .compose(((RxAppCompatActivity) view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) {
                        // The reply is handed over without inspection, and the view decides what
                        // its content means.
                        view.stastic(baseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        // A ResponseThrowable exposes its text in a message field; other errors
                        // use getMessage(), which can be null.
                        if (t instanceof ResponseThrowable) {
                            view.error(((ResponseThrowable) t).message);
                        } else {
                            view.error(t.getMessage());
                        }
                    }
                });
    }
    /**
     * Fragment variant with the same request and callbacks, bound to an RxFragment lifecycle
     * instead.
     */
    public void getStasticFromFragment(String type) {
        NotifyService getNotifyList = RetrofitClient.getInstance().createService(NotifyService.class);
        RequestBody requestBody = null;
        try {
            requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    PampRequests.reportAppStatistic(Global.getGlobal().getLoginUser().getSessionId(),type));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getNotifyList.getBaseBean(requestBody)
                .compose(((RxFragment) view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) {
                        view.stastic(baseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        if (t instanceof ResponseThrowable) {
                            view.error(((ResponseThrowable) t).message);
                        } else {
                            view.error(t.getMessage());
                        }
                    }
                });
    }
}
