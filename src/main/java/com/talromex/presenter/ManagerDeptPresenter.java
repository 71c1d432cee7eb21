/*
 * Fetches the managed-department list for the current session and passes it to an
 * IManagerDeptView, or passes an error message if the call fails. Two entry points send the same
 * request and differ only in the lifecycle they bind to: requestManagerList treats the view as an
 * RxAppCompatActivity, and requestManagerListFromFragment treats it as an RxFragment. The caller
 * must pick the one that matches the view's real type, because the other cast throws
 * ClassCastException.
 */
package com.talromex.presenter;

import com.talromex.entity.mvpResponse.ManagerDeptList;
import com.talromex.global.Global;
import com.talromex.http.PampRequests;
import com.talromex.http.ResponseThrowable;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxTransformers;
import com.talromex.http.api.ManagerDeptService;
import com.talromex.iview.IManagerDeptView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.functions.Consumer;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class ManagerDeptPresenter {

    IManagerDeptView view;

    public ManagerDeptPresenter(IManagerDeptView managerDeptView) {
        this.view = managerDeptView;
    }

    public void requestManagerList() {

        ManagerDeptService managerDeptService = RetrofitClient.getInstance().createService(ManagerDeptService.class);
        RequestBody loginRequestBody = null;
        try {
            // The body is the JSON from PampRequests.getManagerDept with the logged-in user's
            // session id, so Global must hold a login user before this runs.
            loginRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.getManagerDept(Global.getGlobal().getLoginUser().getSessionId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The lifecycle binding is composed first, so the reply is dropped once the activity is
        // gone, and the IO and error transformers follow before subscribe.
        managerDeptService.getManagerDeptList(loginRequestBody)
                .compose(((RxAppCompatActivity) view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(managerList -> view.getManagerList(managerList), new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A ResponseThrowable supplies its message field, while other throwables
                        // fall back to getMessage, which may be null.
                        if (throwable instanceof ResponseThrowable) {
                            ResponseThrowable responseThrowable = (ResponseThrowable) throwable;
                            view.error(responseThrowable.message);
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }

    public void requestManagerListFromFragment() {
        ManagerDeptService managerDeptService = RetrofitClient.getInstance().createService(ManagerDeptService.class);
        RequestBody loginRequestBody = null;
        try {
            loginRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.getManagerDept(Global.getGlobal().getLoginUser().getSessionId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same request as above, but bound to the fragment's lifecycle, so the reply no longer
        // reaches a fragment that has been torn down.
        managerDeptService.getManagerDeptList(loginRequestBody)
                .compose(((RxFragment) view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<ManagerDeptList>() {
                    @Override
                    public void accept(ManagerDeptList managerList) {
                        view.getManagerList(managerList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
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
