/*
 * Handles outbound-call duration for an ICallOutView: querying the current duration, applying for
 * an extension over a time window, cancelling an application, and listing applications and
 * duration packages. Each method builds a JSON body with PampRequests and the login user's session
 * id, then calls one CallOutService endpoint. It binds the stream to the view's lifecycle, applies
 * the two RxTransformers, and routes the reply to a matching view callback or its error text to
 * view.error. Only getCallOutDuration has a fragment variant; every other method casts the view to
 * RxAppCompatActivity, so it must be called with an activity view.
 */
package com.talromex.presenter;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.ApplyList;
import com.talromex.entity.mvpResponse.CallOutDuartionPackage;
import com.talromex.entity.mvpResponse.CallOutDuration;
import com.talromex.global.Global;
import com.talromex.http.PampRequests;
import com.talromex.http.ResponseThrowable;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxTransformers;
import com.talromex.http.api.CallOutService;
import com.talromex.iview.ICallOutView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class CallOutPresenter {
    /**
     * This is the only state: the receiver of results, which also serves as the lifecycle owner
     * through the casts below.
     */
    ICallOutView view;

    public CallOutPresenter(ICallOutView view) {
        this.view = view;
    }

    /**
     * Applies for extra outbound-call time between req_start and req_end. Both are forwarded as
     * strings with no parsing or ordering check, so their format is whatever
     * PampRequests.addCallOutDuration and the server accept. Activity-only.
     */
    public void applyExtendTime(String req_start, String req_end) {
        CallOutService getUserMenu = RetrofitClient.getInstance().createService(CallOutService.class);
        RequestBody requestBody = null;
        try {
            requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    PampRequests.addCallOutDuration(Global.getGlobal().getLoginUser().getSessionId(), req_start, req_end));
        } catch (JSONException e) {
            // The exception is only printed, and the service call below still runs.
            e.printStackTrace();
        }

        // Lifecycle binding is composed before the RxTransformers, so once the activity hits its
        // teardown event the subscription is disposed and neither callback runs.
        getUserMenu.getBaseBean(requestBody)
                .compose(((RxAppCompatActivity) view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) {
                        // The view gets the raw BaseBean and judges from it whether the
                        // application was accepted.
                        view.applyExtendTime(baseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        // A ResponseThrowable keeps its text in message; any other error falls
                        // back to getMessage(), which can be null.
                        if (t instanceof ResponseThrowable) {
                            view.error(((ResponseThrowable) t).message);
                        } else {
                            view.error(t.getMessage());
                        }
                    }
                });
    }

    /**
     * Fetches the CallOutDuration for the login user, with the session id as the only value
     * supplied to the request builder. Requires an RxFragment view.
     */
    public void getCallOutDurationFromFragment() {
        CallOutService getUserMenu = RetrofitClient.getInstance().createService(CallOutService.class);
        RequestBody requestBody = null;
        try {
            requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    PampRequests.getCallOutDuration(Global.getGlobal().getLoginUser().getSessionId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getUserMenu.getCallOutDuration(requestBody)
                .compose(((RxFragment) view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<CallOutDuration>() {
                    @Override
                    public void accept(CallOutDuration callOutDuration) {
                        // Both duration variants report through the same callOutDuration callback,
                        // so the view need not know which variant was used.
                        view.callOutDuration(callOutDuration);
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

    /**
     * Activity variant of getCallOutDurationFromFragment, with the same request, endpoint and
     * callback.
     */
    public void getCallOutDurationFromActivity() {
        CallOutService getUserMenu = RetrofitClient.getInstance().createService(CallOutService.class);
        RequestBody requestBody = null;
        try {
            requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    PampRequests.getCallOutDuration(Global.getGlobal().getLoginUser().getSessionId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getUserMenu.getCallOutDuration(requestBody)
                .compose(((RxAppCompatActivity) view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<CallOutDuration>() {
                    @Override
                    public void accept(CallOutDuration callOutDuration) {
                        view.callOutDuration(callOutDuration);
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

    /**
     * Cancels one extension application identified by apply_item_id, which is forwarded unchanged
     * to PampRequests.cancelCallOutDuration. Activity-only.
     */
    public void cancelExtendApply(String apply_item_id) {
        CallOutService getUserMenu = RetrofitClient.getInstance().createService(CallOutService.class);
        RequestBody requestBody = null;
        try {
            requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    PampRequests.cancelCallOutDuration(Global.getGlobal().getLoginUser().getSessionId(), apply_item_id));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Uses getBaseBean2, a different endpoint from the getBaseBean that applyExtendTime calls,
        // although both replies are BaseBean.
        getUserMenu.getBaseBean2(requestBody)
                .compose(((RxAppCompatActivity) view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) {
                        // The cancel reply has its own callback, so the view can tell it apart
                        // from an applyExtendTime reply even though both are BaseBean.
                        view.cancelExtendApply(baseBean);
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

    /**
     * Lists extension applications using a request from getCallOutDurationRequest that, like the
     * duration query, takes only the session id. Activity-only.
     */
    public void getApplyList() {
        CallOutService getUserMenu = RetrofitClient.getInstance().createService(CallOutService.class);
        RequestBody requestBody = null;
        try {
            requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    PampRequests.getCallOutDurationRequest(Global.getGlobal().getLoginUser().getSessionId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getUserMenu.getApplyList(requestBody)
                .compose(((RxAppCompatActivity) view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<ApplyList>() {
                    @Override
                    public void accept(ApplyList applyList) {
                        // The ApplyList is passed through as parsed, so any filtering or ordering
                        // of the entries is left to the view.
                        view.getApplyList(applyList);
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

    /**
     * Fetches the CallOutDuartionPackage reply for the session and passes it to
     * view.getCallOutDurationPackage. Activity-only.
     */
    public void getCallOutDurationPackage() {
        CallOutService getUserMenu = RetrofitClient.getInstance().createService(CallOutService.class);
        RequestBody requestBody = null;
        try {
            requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    PampRequests.getCallOutDurationPackage(Global.getGlobal().getLoginUser().getSessionId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getUserMenu.getCallOutDuartionPackage(requestBody)
                .compose(((RxAppCompatActivity) view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<CallOutDuartionPackage>() {
                    @Override
                    public void accept(CallOutDuartionPackage callOutDuartionPackage) {
                        view.getCallOutDurationPackage(callOutDuartionPackage);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        // Uses the same error mapping as the other methods: the message field for
                        // a ResponseThrowable and getMessage() otherwise.
                        if (t instanceof ResponseThrowable) {
                            view.error(((ResponseThrowable) t).message);
                        } else {
                            view.error(t.getMessage());
                        }
                    }
                });
    }
}
