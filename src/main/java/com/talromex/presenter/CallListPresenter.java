/*
 * Sends call-record requests to the server for a view that implements ICallListView and hands each
 * parsed reply back to that view. Every method follows the same path: it builds a JSON request
 * with PampRequests using the current login user's session id, wraps it in a UTF-8 JSON
 * RequestBody, calls a CallRecordService endpoint, then applies lifecycle binding and the two
 * RxTransformers before subscribing. On success the reply goes to a view callback, and on failure
 * a message goes to view.error. Each FromFragment and FromActivity pair differs only in the
 * RxLifecycle type the view is cast to, so the caller must pick the one that matches the view's
 * real class.
 */
package com.talromex.presenter;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.CallList;
import com.talromex.entity.mvpResponse.ChildDeptAndMember;
import com.talromex.global.Global;
import com.talromex.http.PampRequests;
import com.talromex.http.ResponseThrowable;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxTransformers;
import com.talromex.http.api.CallRecordService;
import com.talromex.iview.ICallListView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.functions.Consumer;

import java.text.ParseException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONArray;

/**
 * The presenter holds no state besides the view, and each call builds its own request and
 * subscription, so overlapping calls run independently with no ordering between their results.
 */
public class CallListPresenter {
    /**
     * Receives every result and error, and is also cast to a lifecycle type inside the methods, so
     * it must be the fragment or activity itself rather than a separate object.
     */
    ICallListView view;

    public CallListPresenter(ICallListView view) {
        this.view = view;
    }

    /**
     * Deletes the call records listed in jsonArray, with userName and userPwd placed in the same
     * request by PampRequests.deleteCallList. The view must be an RxFragment, or the cast below
     * throws ClassCastException before subscribe is reached.
     */
    public void deleteCallListFromFragment(JSONArray jsonArray, String userName, String userPwd) {
        // The presenter keeps no service reference and asks RetrofitClient for one on every call.
        CallRecordService getUserMenu = RetrofitClient.getInstance().createService(CallRecordService.class);
        RequestBody requestBody = null;
        try {
            // The body is sent as application/json with a UTF-8 charset, and its JSON text comes
            // from PampRequests with the login user's session id included.
            requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    PampRequests.deleteCallList(Global.getGlobal().getLoginUser().getSessionId(), jsonArray, userName, userPwd));
        } catch (JSONException e) {
            // The JSONException is only printed and not rethrown, so the method goes on to the
            // service call below.
            e.printStackTrace();
        }

        // bindToLifecycle is composed first, so the subscription is disposed when the fragment
        // reaches its matching teardown event and no callback runs into a dead view; the two
        // RxTransformers follow in this order.
        getUserMenu.getBaseBean(requestBody)
                .compose(((RxFragment) view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean t) {
                        // The raw BaseBean goes to the view without inspection, and the view
                        // decides whether the deletion succeeded.
                        view.deleteCallList(t);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        // A ResponseThrowable carries its text in the message field, which is
                        // shown instead of getMessage(); any other Throwable falls back to
                        // getMessage(), which can be null.
                        if (t instanceof ResponseThrowable) {
                            view.error(((ResponseThrowable) t).message);
                        } else {
                            view.error(t.getMessage());
                        }
                    }
                });
    }

    /**
     * Performs the same deletion as deleteCallListFromFragment but binds to an RxAppCompatActivity
     * lifecycle, so the view must be that activity.
     */
    public void deleteCallListFromActivity(JSONArray jsonArray, String userName, String userPwd) {
        CallRecordService getUserMenu = RetrofitClient.getInstance().createService(CallRecordService.class);
        RequestBody requestBody = null;
        try {
            requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    PampRequests.deleteCallList(Global.getGlobal().getLoginUser().getSessionId(), jsonArray, userName, userPwd));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getUserMenu.getBaseBean(requestBody)
                .compose(((RxAppCompatActivity) view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean t) {
                        view.deleteCallList(t);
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
     * Searches call records by date range, call type, name or phone number and department, one
     * page at a time. Every filter, including pagedIndex, is a string passed unchanged to
     * PampRequests.searchCallList. Requires the view to be an RxFragment.
     */
    public void queryCallListFromFragment(String startDate, String endDate, String callType_code, String name_or_phoneNum, String deptID, String pagedIndex) {
        CallRecordService getUserMenu = RetrofitClient.getInstance().createService(CallRecordService.class);
        RequestBody requestBody = null;
        try {
            requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    PampRequests.searchCallList(Global.getGlobal().getLoginUser().getSessionId(), startDate, endDate, callType_code, name_or_phoneNum, deptID, pagedIndex));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getUserMenu.getCallList(requestBody)
                .compose(((RxFragment) view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<CallList>() {
                    // accept may declare ParseException because RxJava's Consumer allows checked
                    // exceptions. If view.getCallList throws, RxJava disposes the stream and
                    // routes the exception to the error consumer below.
                    @Override
                    public void accept(CallList t) throws ParseException {
                        view.getCallList(t);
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
     * Activity variant of queryCallListFromFragment, with the same request and callbacks but a
     * different lifecycle binding.
     */
    public void queryCallListFromActivity(String startDate, String endDate, String callType_code, String name_or_phoneNum, String deptID, String pagedIndex) {
        CallRecordService getUserMenu = RetrofitClient.getInstance().createService(CallRecordService.class);
        RequestBody requestBody = null;
        try {
            requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    PampRequests.searchCallList(Global.getGlobal().getLoginUser().getSessionId(), startDate, endDate, callType_code, name_or_phoneNum, deptID, pagedIndex));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getUserMenu.getCallList(requestBody)
                .compose(((RxAppCompatActivity) view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<CallList>() {
                    @Override
                    public void accept(CallList t) throws ParseException {
                        view.getCallList(t);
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
     * Loads the call list for one user code and call type between two dates through a different
     * endpoint, getCallList2. It still yields a CallList and reports through view.getCallList.
     * Fragment-only.
     */
    public void queryCallListByRange(String startDate, String endDate, String userCode, String callType) {
        CallRecordService getUserMenu = RetrofitClient.getInstance().createService(CallRecordService.class);
        RequestBody requestBody = null;
        try {
            requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    PampRequests.getUserCallList(Global.getGlobal().getLoginUser().getSessionId(), startDate, endDate, userCode, callType));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The result reaches the same view.getCallList as the paged search, so a view that issues
        // both must tell the replies apart itself.
        getUserMenu.getCallList2(requestBody)
                .compose(((RxFragment) view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<CallList>() {
                    @Override
                    public void accept(CallList t) throws ParseException {
                        view.getCallList(t);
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
     * Loads departments and members for one page of a contact directory. pageSize and pageIndex
     * are ints here, unlike the string page index of the call search, and sortType is forwarded
     * unchanged. Fragment-only.
     */
    public void loadZongjiContacts(String contecnt, String contactName, int pageSize, int pageIndex, String deptID, int sortType) {
        CallRecordService callRecordService = RetrofitClient.getInstance().createService(CallRecordService.class);
        RequestBody requestBody = null;
        try {
            requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    PampRequests.searchCorphbList(Global.getGlobal().getLoginUser().getSessionId(), contecnt, contactName, pageSize, pageIndex, deptID, sortType));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callRecordService.getChildDeptAndMember(requestBody)
                .compose(((RxFragment) view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<ChildDeptAndMember>() {
                    @Override
                    public void accept(ChildDeptAndMember childDeptAndMember) {
                        // Results go to their own callback, getZongjiContactList, so they never
                        // mix with call-list replies.
                        view.getZongjiContactList(childDeptAndMember);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        if (t instanceof ResponseThrowable) {
                            view.error(((ResponseThrowable) t).message);
                        } else {
                            view.error(t.getMessage());
                        }
                        // Unlike the other methods, a failure here also calls
                        // getZongjiContactListError after the message. This gives the view a
                        // dedicated failure signal for this request besides the shared error
                        // callback.
                        view.getZongjiContactListError();
                    }
                });
    }
}
