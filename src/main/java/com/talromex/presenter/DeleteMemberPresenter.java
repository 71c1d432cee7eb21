/*
 * Sends a batch delete of the users described by userInfo and reports the reply to an
 * IDeleteMemberView, which must also be an RxFragment. Failures go to view.error with the same
 * message choice as the other presenters.
 */
package com.talromex.presenter;

import com.annotation.base.BaseBean;
import com.talromex.global.Global;
import com.talromex.http.RequestParams;
import com.talromex.http.ResponseThrowable;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxTransformers;
import com.talromex.http.api.ContactService;
import com.talromex.iview.IDeleteMemberView;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DeleteMemberPresenter {
    IDeleteMemberView view;

    public DeleteMemberPresenter(IDeleteMemberView view) {
        this.view = view;
    }

    /**
     * userInfo is passed unchanged to RequestParams.batchDeleteUser with the session id. There is
     * no JSONException handling here, so body is never left null. A runtime exception while
     * building it propagates to the caller before any request starts.
     */
    public void deleteMember(String userInfo){
        ContactService service = RetrofitClient.getInstance().createService(ContactService.class);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                RequestParams.batchDeleteUser(Global.getGlobal().getLoginUser().getSessionId(), userInfo));

        // Uses the getBaseBean2 endpoint of ContactService, and the BaseBean reply goes to
        // view.deleteMember.
        service.getBaseBean2(body)
                .compose(((RxFragment)view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) {
                        view.deleteMember(baseBean);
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
