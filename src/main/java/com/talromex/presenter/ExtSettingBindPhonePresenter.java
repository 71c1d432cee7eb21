/*
 * Fetches two lists for the extension-phone binding screen and hands each result back to the view
 * the presenter was built with. Each load method reads the current login user's session id from
 * Global and builds a JSON body with PampRequests. It posts that body through an ExtPhoneService
 * from the RetrofitClient singleton, passing into the chain the activity's bindToLifecycle() result plus the
 * shared ioMainTransformer and errorResumeTransformer. A success goes to a list-specific view
 * callback, and any failure goes to view.error. Both methods cast the view to RxAppCompatActivity,
 * so the view passed in must be such an activity.
 */
package com.talromex.presenter;

import com.talromex.entity.mvpResponse.ExtPhoneList;
import com.talromex.entity.mvpResponse.UnBindUserList;
import com.talromex.global.Global;
import com.talromex.http.PampRequests;
import com.talromex.http.ResponseThrowable;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxTransformers;
import com.talromex.http.api.ExtPhoneService;
import com.talromex.iview.IExtSettingBindPhoneView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.functions.Consumer;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class ExtSettingBindPhonePresenter {
    /**
     * Package-private and set once in the constructor; both load methods report back to this same
     * view and cast it to RxAppCompatActivity.
     */
    IExtSettingBindPhoneView view;

    public ExtSettingBindPhonePresenter(IExtSettingBindPhoneView view) {
        this.view = view;
    }

    /**
     * 内线号码列表
     */
    public void loadExtPhoneList(final String entId,final String userId,final String extNo) {
        ExtPhoneService userService = RetrofitClient.getInstance().createService(ExtPhoneService.class);
        RequestBody body = null;
        try {
            // The session id is read at call time, so each request carries whatever login session
            // is current when it is issued; if building the JSON throws JSONException, the trace
            // is printed, body stays null and that null body still goes on to userService.a below.
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.getExtPhoneList(Global.getGlobal().getLoginUser().getSessionId(), entId, "unused", userId, extNo));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The cast on the next line throws ClassCastException when this runs if the view is not an
        // RxAppCompatActivity.
        userService.getExtPhoneList(body)
                .compose(((RxAppCompatActivity) view).bindToLifecycle())
                .compose(RxTransformers.<ExtPhoneList>ioMainTransformer())
                .compose(RxTransformers.<ExtPhoneList>errorResumeTransformer())
                .subscribe(new Consumer<ExtPhoneList>() {
                    @Override
                    public void accept(ExtPhoneList books) {
                        view.getExtPhoneList(books);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A ResponseThrowable carries its own message field, which is preferred;
                        // any other throwable falls back to getMessage(), which may be null.
                        if (throwable instanceof ResponseThrowable) {
                            view.error(((ResponseThrowable) throwable).message);
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });

    }


    /**
     * 未绑定账号列表
     */
    public void loadUnBindUserList(final String entId, final String deptCode) {
        ExtPhoneService userService = RetrofitClient.getInstance().createService(ExtPhoneService.class);
        RequestBody body = null;
        try {
            // Same request pattern as loadExtPhoneList; besides the session id, only entId and
            // deptCode go into this body.
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.unBindUser(Global.getGlobal().getLoginUser().getSessionId(), entId, deptCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same chain shape as the list above but through the service's b, with UnBindUserList as
        // the reply type; the view cast again requires an RxAppCompatActivity.
        userService.getUnBindUserList(body)
                .compose(((RxAppCompatActivity) view).bindToLifecycle())
                .compose(RxTransformers.<UnBindUserList>ioMainTransformer())
                .compose(RxTransformers.<UnBindUserList>errorResumeTransformer())
                .subscribe(new Consumer<UnBindUserList>() {
                    @Override
                    public void accept(UnBindUserList books) {
                        view.getUnBindUser(books);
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
