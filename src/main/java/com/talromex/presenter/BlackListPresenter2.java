/*
 * Manages a blacklist through BlackListService. It adds and removes entries, loads the current
 * list, loads entries waiting for audit, and checks whether a phone number is listed. Each method
 * builds a JSON body with PampRequests using the session id taken from Global at call time, posts
 * it, composes the IO and error transformers, and only then binds to the view's lifecycle. Results
 * go to matching IBlackView callbacks. Failures go to view.error, except for the audit-list loads,
 * which report through getWaitNewWorkError. Methods cast the view to either RxAppCompatActivity or
 * RxFragment, so callers must choose the variant that matches their host.
 */
package com.talromex.presenter;

import com.annotation.base.BaseBean;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.BlackList;
import com.talromex.entity.mvpResponse.BlackPhone;
import com.talromex.global.Global;
import com.talromex.http.PampRequests;
import com.talromex.http.ResponseThrowable;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxTransformers;
import com.talromex.http.api.BlackListService;
import com.talromex.iview.IBlackView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.functions.Consumer;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONArray;

public class BlackListPresenter2 {
    private LoginUser loginUser;
    /**
     * Receives every result and error. Depending on which method is called, it must also be an
     * RxAppCompatActivity or an RxFragment, or that method's cast throws ClassCastException.
     */
    private IBlackView view;

    public BlackListPresenter2(IBlackView view) {
        this.view = view;
        // Holds whatever Global returns at construction. The request methods below read the
        // session id from Global again on each call.
        this.loginUser = Global.getGlobal().getLoginUser();
    }
    /**
     * Adds the JSONArray value, which is passed unchanged to PampRequests.addBlacklist, and reports the
     * server's BaseBean through addBlack. Needs an activity host.
     */
    public void addToBlack(JSONArray blackList){
        RetrofitClient retrofitClient = RetrofitClient.getInstance();
        BlackListService service = retrofitClient.createService(BlackListService.class);
        RequestBody body=null;
        try {
            // A JSONException is only printed. Body then stays null and addBlacklist is still
            // called with it. getLoginUser() must be non-null here, or a NullPointerException is
            // thrown before the request.
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.addBlacklist(Global.getGlobal().getLoginUser().getSessionId(),blackList));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The lifecycle binding is composed after the IO and error transformers, the reverse of
        // the order in the other presenters, so it acts on the already transformed stream.
        service.addBlacklist(body)
                .compose(RxTransformers.ioTransformer())
                .compose(RxTransformers.errorTransformer())
                .compose(((RxAppCompatActivity) view).bindToLifecycle())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        // The BaseBean is passed on unchanged. Any success or failure flag it
                        // carries is left for the view to read.
                        view.addBlack(baseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A ResponseThrowable's own message field is preferred. Any other error
                        // falls back to getMessage(), which can be null.
                        if(throwable instanceof ResponseThrowable){
                            view.error(((ResponseThrowable) throwable).message);
                        }else{
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }
    /**
     * Sends the same request as addToBlack but binds to an RxFragment, and reports through the
     * same addBlack and error callbacks.
     */
    public void addToBlackFromFragment(JSONArray blackList){
        RetrofitClient retrofitClient = RetrofitClient.getInstance();
        BlackListService service = retrofitClient.createService(BlackListService.class);
        RequestBody body=null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.addBlacklist(Global.getGlobal().getLoginUser().getSessionId(),blackList));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        service.addBlacklist(body)
                .compose(RxTransformers.ioTransformer())
                .compose(RxTransformers.errorTransformer())
                .compose(((RxFragment) view).bindToLifecycle())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        view.addBlack(baseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(throwable instanceof ResponseThrowable){
                            view.error(((ResponseThrowable) throwable).message);
                        }else{
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Removes the JSONArray entry via deleteBlacklist and reports through deleteBlack. No activity-bound
     * version exists, so this works only when the view is an RxFragment.
     */
    public void removeFromBlack(JSONArray blackList){
        RetrofitClient retrofitClient = RetrofitClient.getInstance();
        BlackListService service = retrofitClient.createService(BlackListService.class);
        RequestBody body=null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.deleteBlacklist(Global.getGlobal().getLoginUser().getSessionId(),blackList));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        service.deleteBlacklist(body)
                .compose(RxTransformers.ioTransformer())
                .compose(RxTransformers.errorTransformer())
                .compose(((RxFragment) view).bindToLifecycle())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        view.deleteBlack(baseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(throwable instanceof ResponseThrowable){
                            view.error(((ResponseThrowable) throwable).message);
                        }else{
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }


    /**
     * Loads the blacklist for the current session and passes the BlackList to getBlack. It is
     * fragment-bound only and takes no arguments.
     */
    public void loadBlackList(){
        RetrofitClient retrofitClient = RetrofitClient.getInstance();
        BlackListService service = retrofitClient.createService(BlackListService.class);
        RequestBody body=null;
        try {
            // The second argument is a fixed literal, so every call sends the same request apart
            // from the session id.
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),PampRequests.getBlacklist(Global.getGlobal().getLoginUser().getSessionId(),""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        service.getBlacklist(body)
                .compose(RxTransformers.ioTransformer())
                .compose(RxTransformers.errorTransformer())
                .compose(((RxFragment) view).bindToLifecycle())
                .subscribe(new Consumer<BlackList>() {
                    @Override
                    public void accept(BlackList blackList) throws Exception {
                        // getBlack receives the full list. Merging it with earlier results is left
                        // to the view.
                        view.getBlack(blackList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(throwable instanceof ResponseThrowable){
                            view.error(((ResponseThrowable) throwable).message);
                        }else{
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }
    /**
     * Loads entries awaiting audit through getAuditBlacklist, which needs only the session id, and
     * delivers them to getWaitBlack. It is activity-bound.
     */
    public void loadWaitBlackList(){
        RetrofitClient retrofitClient = RetrofitClient.getInstance();
        BlackListService service = retrofitClient.createService(BlackListService.class);
        RequestBody body=null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),PampRequests.getAuditBlacklist(Global.getGlobal().getLoginUser().getSessionId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        service.getAuditBlacklist(body)
                .compose(RxTransformers.ioTransformer())
                .compose(RxTransformers.errorTransformer())
                .compose(((RxAppCompatActivity) view).bindToLifecycle())
                .subscribe(new Consumer<BlackList>() {
                    @Override
                    public void accept(BlackList blackList) throws Exception {
                        // The audit list arrives as the same BlackList type as the main list but
                        // through a separate callback, getWaitBlack, so the view can keep the two
                        // apart.
                        view.getWaitBlack(blackList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(throwable instanceof ResponseThrowable){
                            // Audit-list failures go to getWaitNewWorkError instead of error, so
                            // the view can handle them separately from failures of the add,
                            // remove, list and lookup calls. The same ResponseThrowable-first
                            // message choice applies.
                            view.getWaitNewWorkError(((ResponseThrowable) throwable).message);
                        }else{
                            view.getWaitNewWorkError(throwable.getMessage());
                        }
                    }
                });
    }
    /**
     * The fragment-bound counterpart of loadWaitBlackList, with the same request, success callback
     * and dedicated error callback.
     */
    public void loadWaitBlackListFromFragment(){
        RetrofitClient retrofitClient = RetrofitClient.getInstance();
        BlackListService service = retrofitClient.createService(BlackListService.class);
        RequestBody body=null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),PampRequests.getAuditBlacklist(Global.getGlobal().getLoginUser().getSessionId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        service.getAuditBlacklist(body)
                .compose(RxTransformers.ioTransformer())
                .compose(RxTransformers.errorTransformer())
                .compose(((RxFragment) view).bindToLifecycle())
                .subscribe(new Consumer<BlackList>() {
                    @Override
                    public void accept(BlackList blackList) throws Exception {
                        view.getWaitBlack(blackList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(throwable instanceof ResponseThrowable){
                            view.getWaitNewWorkError(((ResponseThrowable) throwable).message);
                        }else{
                            view.getWaitNewWorkError(throwable.getMessage());
                        }
                    }
                });
    }
    /**
     * Asks whether one phone number is blacklisted. The BlackPhone answer goes to isInBlack, and
     * errors go to the general error callback. It is activity-bound.
     */
    public void checkInBlack(String phone){
        RetrofitClient retrofitClient = RetrofitClient.getInstance();
        BlackListService service = retrofitClient.createService(BlackListService.class);
        RequestBody body=null;
        try {
            // The phone string is passed to PampRequests.blacklistPhone unchanged and is not
            // validated here.
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),PampRequests.blacklistPhone(Global.getGlobal().getLoginUser().getSessionId(),phone));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        service.blacklistPhone(body)
                .compose(RxTransformers.ioTransformer())
                .compose(RxTransformers.errorTransformer())
                .compose(((RxAppCompatActivity) view).bindToLifecycle())
                .subscribe(new Consumer<BlackPhone>() {
                    @Override
                    public void accept(BlackPhone blackList) throws Exception {
                        view.isInBlack(blackList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(throwable instanceof ResponseThrowable){
                            view.error(((ResponseThrowable) throwable).message);
                        }else{
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * The fragment-bound counterpart of checkInBlack, with the same request and callbacks.
     */
    public void checkInBlackFromFragment(String phone){
        RetrofitClient retrofitClient = RetrofitClient.getInstance();
        BlackListService service = retrofitClient.createService(BlackListService.class);
        RequestBody body=null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),PampRequests.blacklistPhone(Global.getGlobal().getLoginUser().getSessionId(),phone));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        service.blacklistPhone(body)
                .compose(RxTransformers.ioTransformer())
                .compose(RxTransformers.errorTransformer())
                .compose(((RxFragment) view).bindToLifecycle())
                .subscribe(new Consumer<BlackPhone>() {
                    @Override
                    public void accept(BlackPhone blackList) throws Exception {
                        view.isInBlack(blackList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(throwable instanceof ResponseThrowable){
                            view.error(((ResponseThrowable) throwable).message);
                        }else{
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }
}
