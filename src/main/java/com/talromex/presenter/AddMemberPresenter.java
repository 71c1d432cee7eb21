/*
 * Sends member requests through ContactService for an IAddMemberView and reports the results back
 * to it. Each method builds a UTF-8 JSON body holding the logged-in user's session id and its
 * arguments, then binds the request to the view's activity lifecycle. It applies the shared
 * RxUtils transformers and sends success to a view callback and failures to view.error. Both
 * methods cast the view to RxAppCompatActivity, so the view must be such an activity.
 */
package com.talromex.presenter;

import com.talromex.entity.mvpResponse.AddMember;
import com.talromex.entity.mvpResponse.RandomPassword;
import com.talromex.global.Global;
import com.talromex.http.JsonParams;
import com.talromex.http.ResponseThrowable;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxUtils;
import com.talromex.http.api.ContactService;
import com.talromex.iview.IAddMemberView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.functions.Consumer;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

/**
 * 添加成员
 * */

public class AddMemberPresenter {

    /**
     * Receives results and error messages, and supplies the lifecycle that ends each request.
     */
    IAddMemberView view;

    public AddMemberPresenter(IAddMemberView view) {
        this.view = view;
    }

    //添加成员
    public void addMember(String v_cid, String id, String name, String number,
                          String mute,String push_state,String update){
        // The seven arguments follow the session id into JsonParams.addMemberParams in declared
        // order. All are Strings, so the compiler does not catch two swapped arguments at a call
        // site.
        ContactService contactService = RetrofitClient.getInstance().create(ContactService.class);
        RequestBody addMember = null;
        try {
            addMember = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    JsonParams.addMemberParams(Global.getGlobal().getLoginUser().getSessionId(),v_cid,
                            id,name,number,mute,push_state,update));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        contactService.addMember(addMember)
                .compose(((RxAppCompatActivity) view).bindToLifecycle())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<AddMember>() {
                    @Override
                    public void accept(AddMember addMember) throws Exception {
                            // The AddMember reply is forwarded without inspection, so deciding
                            // whether the add succeeded is up to the view.
                            view.addMember(addMember);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A ResponseThrowable supplies its own message field; any other error
                        // falls back to getMessage(), which can be null.
                        if (throwable instanceof ResponseThrowable) {
                            view.error((((ResponseThrowable) throwable).message));
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }

    //获取临时密码
    public void getRandomPassword(){
        // Needs nothing beyond the session id; the RandomPassword reply goes to
        // view.getRandomPassword.
        ContactService contactService = RetrofitClient.getInstance().create(ContactService.class);
        RequestBody password = null;
        try {
            password = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    JsonParams.randomPasswordParams(Global.getGlobal().getLoginUser().getSessionId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        contactService.getRandomPassword(password)
                .compose(((RxAppCompatActivity) view).bindToLifecycle())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<RandomPassword>() {
                    @Override
                    public void accept(RandomPassword password) throws Exception {
                        view.getRandomPassword(password);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ResponseThrowable) {
                            view.error((((ResponseThrowable) throwable).message));
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }
}
