/*
 * Handles editing a member account: submitting the edited fields and fetching a random password
 * the view can offer. Both methods build a JSON body with the session id, create a service through
 * RetrofitClient, bind to the view's lifecycle and deliver either the reply or the error text to
 * IEditMemberView. The two calls use different services, ReportService for the edit and
 * ContactService for the password, and both need the view to be an RxAppCompatActivity. They are
 * independent, and the presenter never chains the password fetch into the edit.
 */
package com.talromex.presenter;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.RandomPassword;
import com.talromex.global.Global;
import com.talromex.http.RequestParams;
import com.talromex.http.ResponseThrowable;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxTransformers;
import com.talromex.http.api.ContactService;
import com.talromex.http.api.ReportService;
import com.talromex.iview.IEditMemberView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class EditMemberPresenter {
    IEditMemberView view;

    public EditMemberPresenter(IEditMemberView view) {
        this.view = view;
    }

    /**
     * Fifteen string fields are forwarded positionally to RequestParams.editUser after the session
     * id. Because all of them are Strings, reordering parameters here or there swaps fields in the
     * request without any compile error. The reply reaches view.editMember as a BaseBean.
     */
    public void editMember(String corpLinkFlag , String email , String employeeId, String fullName,
                           String gender, String mobileTel, String pwd, String resendpwd, String sendRandomPwd,
                           String userId, String userName, String number , String enterpriseNumber, String department, String enterprisePwd) {
        ReportService service = RetrofitClient.getInstance().createService(ReportService.class);

        RequestBody body = null;
        try {
            // If JSONException is thrown, the stack trace is printed and the request is still sent
            // with body null.
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    RequestParams.editUser(Global.getGlobal().getLoginUser().getSessionId(), corpLinkFlag, email, employeeId,
                            fullName, gender, mobileTel, pwd, resendpwd, sendRandomPwd, userId, userName, number ,
                            enterpriseNumber, department, enterprisePwd));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        service.getBaseBean(body)
                .compose(((RxAppCompatActivity)view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) {
                        view.editMember(baseBean);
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


    /**
     * Needs only the session id. The RandomPassword reply goes to view.getRandomPwd and is not
     * stored in the presenter, so the view decides what to do with it.
     */
    public void loadRandomPassword() {
        ContactService service = RetrofitClient.getInstance().createService(ContactService.class);

        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    RequestParams.getRandomPassword(Global.getGlobal().getLoginUser().getSessionId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        service.getRandomPassword(body)
                .compose(((RxAppCompatActivity)view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<RandomPassword>() {
                    @Override
                    public void accept(RandomPassword randomPassword) {
                        view.getRandomPwd(randomPassword);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // As in editMember, the text comes from the ResponseThrowable message
                        // field when available, otherwise from getMessage, which may be null.
                        if (throwable instanceof ResponseThrowable) {
                            view.error(((ResponseThrowable) throwable).message);
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }

}
