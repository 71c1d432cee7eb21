/*
 * Asks the server to add a department with the given name under a parent, using the current
 * session, and reports the BaseBean reply or an error message to the IAddDepartView. It reuses
 * ContactService's getBaseBean call with the activity-lifecycle binding and the shared
 * transformers.
 */
package com.talromex.presenter;

import com.talromex.global.Global;
import com.talromex.http.PampRequests;
import com.talromex.http.ResponseThrowable;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxTransformers;
import com.talromex.http.api.ContactService;
import com.talromex.iview.IAddDepartView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.functions.Consumer;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class AddDepartPresenter {

    IAddDepartView view;

    public AddDepartPresenter(IAddDepartView addDepartView) {
        this.view = addDepartView;
    }

    public void requestAddDept(String beanName, String parentId) {
        ContactService addDepartService = RetrofitClient.getInstance().createService(ContactService.class);
        RequestBody loginRequestBody = null;
        try {
            // beanName and parentId pass unchanged into PampRequests.addDepartment together with
            // the logged-in user's session id.
            loginRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.addDepartment(Global.getGlobal().getLoginUser().getSessionId(), beanName, parentId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The view must be an RxAppCompatActivity, and its lifecycle binding stops the reply once
        // that activity is gone.
        addDepartService.getBaseBean(loginRequestBody)
                .compose(((RxAppCompatActivity) view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(baseBean -> view.addDept(baseBean), new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A ResponseThrowable gives its message field, and any other throwable
                        // gives getMessage.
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
