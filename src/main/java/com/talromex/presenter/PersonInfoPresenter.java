/*
 * Fetches contact profile data, either for a pair of phone numbers or for a single id, and uploads
 * the user's avatar. Each call posts a JSON body to a PersonService endpoint and hands the parsed
 * reply to an IPersonInfoView. Every method takes the same path: get the shared RetrofitClient,
 * build the body with PampRequests using the session id from Global, bind the call to the view's
 * lifecycle, apply the IO and error transformers, then subscribe. Results and failures both return
 * through the single view passed to the constructor. That view must also be the
 * RxAppCompatActivity or RxFragment that the chosen method casts it to.
 */
package com.talromex.presenter;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.PersonInfo;
import com.talromex.global.Global;
import com.talromex.http.PampRequests;
import com.talromex.http.ResponseThrowable;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxTransformers;
import com.talromex.http.api.PersonService;
import com.talromex.iview.IPersonInfoView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.functions.Consumer;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class PersonInfoPresenter {
    /**
     * This view is the presenter's only state and receives every result and error. Depending on
     * the method called, the casts below require it to also be an RxAppCompatActivity or an
     * RxFragment.
     */
    IPersonInfoView view;
    public PersonInfoPresenter(IPersonInfoView view) {
        this.view = view;
    }
    /**
     * Posts both numbers and delivers the result through getMessagePersonInfo.
     * loadPersonInfoFromActivity sends the identical request but calls getPersonInfo, so the
     * method chosen decides which view callback fires.
     */
    public void loadMessagePersonInfo(String selfPhone, String friendPhone) {
        RetrofitClient retrofitClient = RetrofitClient.getInstance();
        // A new service is created on every call, and no service or request state is kept between
        // calls.
        PersonService service = retrofitClient.createService(PersonService.class);

        RequestBody body = null;
        try {
            // The session id is read from Global at call time, so getLoginUser() must be non-null
            // or a NullPointerException is thrown before any request. If PampRequests throws
            // JSONException, only the stack trace is printed, body stays null, and getPersonInfo
            // is still called with it.
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.getPersonInfo(Global.getGlobal().getLoginUser().getSessionId(), selfPhone, friendPhone));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The cast throws ClassCastException unless the view is an RxAppCompatActivity.
        // RxLifecycle's bindToLifecycle ends the subscription at the matching teardown event, so
        // no callback reaches a destroyed screen. Binding is composed before the IO and error
        // transformers here.
        service.getPersonInfo(body)
                .compose(((RxAppCompatActivity) view).bindToLifecycle())
                .compose(RxTransformers.ioTransformer())
                .compose(RxTransformers.errorTransformer())
                .subscribe(new Consumer<PersonInfo>() {
                    @Override
                    public void accept(PersonInfo personInfo) throws Exception {
                        view.getMessagePersonInfo(personInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A ResponseThrowable supplies its own message field. Any other throwable
                        // falls back to getMessage(), which can be null.
                        if (throwable instanceof ResponseThrowable) {
                            view.error(((ResponseThrowable) throwable).message);}

                         else {
                            view.error(throwable.getMessage());

                        }
                    }
                });


    }

    /**
     * Sends the same request with the same callbacks as loadMessagePersonInfo, but binds to a
     * fragment lifecycle, so the view must be an RxFragment.
     */
    public void loadMessagePersonInfoFromFragment(String selfPhone, String friendPhone) {
        RetrofitClient retrofitClient = RetrofitClient.getInstance();
        PersonService service = retrofitClient.createService(PersonService.class);

        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.getPersonInfo(Global.getGlobal().getLoginUser().getSessionId(), selfPhone, friendPhone));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        service.getPersonInfo(body)
                .compose(((RxFragment) view).bindToLifecycle())
                .compose(RxTransformers.ioTransformer())
                .compose(RxTransformers.errorTransformer())
                .subscribe(new Consumer<PersonInfo>() {
                    @Override
                    public void accept(PersonInfo personInfo) throws Exception {
                        view.getMessagePersonInfo(personInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ResponseThrowable) {
                            view.error(((ResponseThrowable) throwable).message);
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }
    /**
     * Posts only the id, through getPersonInfoByPhone, and reports through getPersonInfo just like
     * the two-number variants below. The view therefore cannot tell from the callback alone which
     * request produced a result.
     */
    public void loadPersonInfoById(String id) {
        RetrofitClient retrofitClient = RetrofitClient.getInstance();
        PersonService service = retrofitClient.createService(PersonService.class);

        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.getPersonInfoByPhone(Global.getGlobal().getLoginUser().getSessionId(),id));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        service.getPersonInfoByPhone(body)
                .compose(((RxAppCompatActivity) view).bindToLifecycle())
                .compose(RxTransformers.ioTransformer())
                .compose(RxTransformers.errorTransformer())
                .subscribe(new Consumer<PersonInfo>() {
                    @Override
                    public void accept(PersonInfo personInfo) throws Exception {

                        // This callback also receives results from loadPersonInfoFromActivity and
                        // loadPersonInfoFromFragment.
                        view.getPersonInfo(personInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ResponseThrowable) {
                            view.error(((ResponseThrowable) throwable).message);
                        } else {
                            view.error(throwable.getMessage());

                        }
                    }
                });
    }
    /**
     * Sends the same two-number request as loadMessagePersonInfo but delivers the result to
     * getPersonInfo instead of getMessagePersonInfo. It is bound to an activity.
     */
    public void loadPersonInfoFromActivity(String selfPhone, String friendPhone) {
        RetrofitClient retrofitClient = RetrofitClient.getInstance();
        PersonService service = retrofitClient.createService(PersonService.class);

        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.getPersonInfo(Global.getGlobal().getLoginUser().getSessionId(), selfPhone, friendPhone));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        service.getPersonInfo(body)
                .compose(((RxAppCompatActivity) view).bindToLifecycle())
                .compose(RxTransformers.ioTransformer())
                .compose(RxTransformers.errorTransformer())
                .subscribe(new Consumer<PersonInfo>() {
                    @Override
                    public void accept(PersonInfo personInfo) throws Exception {

                        view.getPersonInfo(personInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ResponseThrowable) {
                            view.error(((ResponseThrowable) throwable).message);
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });


    }

    /**
     * The fragment-bound counterpart of loadPersonInfoFromActivity, with the same body and
     * callbacks. The view must be an RxFragment.
     */
    public void loadPersonInfoFromFragment(String  selfPhone, String friendPhone) {
        RetrofitClient retrofitClient = RetrofitClient.getInstance();
        PersonService service = retrofitClient.createService(PersonService.class);

        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.getPersonInfo(Global.getGlobal().getLoginUser().getSessionId(), selfPhone, friendPhone));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        service.getPersonInfo(body)
                .compose(((RxFragment) view).bindToLifecycle())
                .compose(RxTransformers.ioTransformer())
                .compose(RxTransformers.errorTransformer())
                .subscribe(new Consumer<PersonInfo>() {
                    @Override
                    public void accept(PersonInfo personInfo) throws Exception {

                        view.getPersonInfo(personInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ResponseThrowable) {
                            view.error(((ResponseThrowable) throwable).message);
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });


    }
    /**
     * Uploads an avatar, passed as a base64 string, for selfPhone. The reply is a plain BaseBean
     * handed to setUserSelfAvatar, with no profile data. Only an activity-bound form exists, so a
     * fragment view would fail the cast.
     */
    public void loadUserAvatar(String selfPhone, String base64) {
        RetrofitClient retrofitClient = RetrofitClient.getInstance();
        PersonService service = retrofitClient.createService(PersonService.class);
        RequestBody body = null;
        try {
            // Failure handling matches the profile requests: a JSONException leaves body null and
            // the upload is still attempted.
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.setUserSelfAvatar(Global.getGlobal().getLoginUser().getSessionId(), selfPhone, base64));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        service.setUserSelfAvatar(body)
                .compose(((RxAppCompatActivity) view).bindToLifecycle())
                .compose(RxTransformers.ioTransformer())
                .compose(RxTransformers.errorTransformer())
                .subscribe(new Consumer<BaseBean>() {

                    @Override
                    public void accept(BaseBean  baseBean) throws Exception {
                        view.setUserSelfAvatar(baseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Upload failures use the same error callback as the profile loads, so the
                        // view cannot tell a failed upload from a failed lookup by the callback
                        // alone.
                        if (throwable instanceof ResponseThrowable) {
                            view.error(((ResponseThrowable) throwable).message);
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }
}
