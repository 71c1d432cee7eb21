/*
 * Loads two independent datasets for a fragment view: extension-number allocation info and the
 * blacklist entries awaiting audit. Each method builds a session-only JSON body via PampRequests
 * and posts it through a BlackListService from the RetrofitClient singleton. It then reports the
 * parsed reply or the error text back to IHostFirstView. The two loads share no state, so they can
 * be called in any order or together, and each result reaches the view on its own callback.
 */
package com.talromex.presenter;

import com.talromex.entity.mvpResponse.BlackList;
import com.talromex.entity.mvpResponse.ExtPhoneAllocationInfo;
import com.talromex.global.Global;
import com.talromex.http.PampRequests;
import com.talromex.http.ResponseThrowable;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxTransformers;
import com.talromex.http.api.BlackListService;
import com.talromex.iview.IHostFirstView;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.functions.Consumer;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class HostFirstPresenter {
    IHostFirstView view;

    public HostFirstPresenter(IHostFirstView view) {
        this.view = view;
    }

    /**
     * 获取号码分配信息
     */
    public void loadExtPhoneAllocationInfo() {
        // Allocation info is fetched with BlackListService.getExtPhoneAllocationInfo, the same
        // service type used for the blacklist below.
        BlackListService userService = RetrofitClient.getInstance().createService(BlackListService.class);
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.getExtPhoneAllocationInfo(Global.getGlobal().getLoginUser().getSessionId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Here the ioMainTransformer and errorResumeTransformer are applied before the fragment's
        // bindToLifecycle() result, the reverse of the order in the other presenters; keep this in
        // mind when moving steps in the chain.
        userService.getExtPhoneAllocationInfo(body)
                .compose(RxTransformers.<ExtPhoneAllocationInfo>ioMainTransformer())
                .compose(RxTransformers.<ExtPhoneAllocationInfo>errorResumeTransformer())
                .compose(((RxFragment) view).bindToLifecycle())
                .subscribe(new Consumer<ExtPhoneAllocationInfo>() {
                    @Override
                    public void accept(ExtPhoneAllocationInfo books) {
                        view.getExtPhoneAllocationInfo(books);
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
     * Fetches entries via PampRequests.getAuditBlacklist and hands them to view.getWaitBlackList,
     * with the same chain order and error handling as loadExtPhoneAllocationInfo.
     */
    public void loadWaitBlackList() {
        BlackListService userService = RetrofitClient.getInstance().createService(BlackListService.class);
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.getAuditBlacklist(Global.getGlobal().getLoginUser().getSessionId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        userService.getAuditBlacklist(body)
                .compose(RxTransformers.<BlackList>ioMainTransformer())
                .compose(RxTransformers.<BlackList>errorResumeTransformer())
                .compose(((RxFragment) view).bindToLifecycle())
                .subscribe(new Consumer<BlackList>() {
                    @Override
                    public void accept(BlackList books) {
                        view.getWaitBlackList(books);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The error text comes from ResponseThrowable's message field when
                        // available, otherwise from getMessage(), which can be null.
                        if (throwable instanceof ResponseThrowable) {
                            view.error(((ResponseThrowable) throwable).message);
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });

    }

}
