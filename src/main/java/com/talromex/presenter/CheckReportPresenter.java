/*
 * Fetches billing data for a view: the current month's bill list, one month's duration info and
 * the last thirty days of bills. Each public method builds a JSON request body from the logged-in
 * user's session id, creates a BillService through RetrofitClient, binds the call to the view's
 * lifecycle and subscribes. A successful reply goes to the matching ICheckReportView callback, and
 * any failure goes to view.error. The view field is cast to RxAppCompatActivity or RxFragment
 * depending on the method, so each method works only with a view of that kind.
 */
package com.talromex.presenter;

import com.talromex.entity.mvpResponse.LastThirtyBillList;
import com.talromex.entity.mvpResponse.MonthBillList;
import com.talromex.entity.mvpResponse.MonthDurationInfo;
import com.talromex.global.Global;
import com.talromex.http.RequestParams;
import com.talromex.http.ResponseThrowable;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxTransformers;
import com.talromex.http.api.BillService;
import com.talromex.iview.ICheckReportView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class CheckReportPresenter {
    /**
     * Set once by the constructor and shared by every request. Besides being the callback target,
     * it is cast to a lifecycle component, so it must also be an RxAppCompatActivity or an
     * RxFragment, as each method requires.
     */
    ICheckReportView view;

    public CheckReportPresenter(ICheckReportView view) {
        this.view = view;
    }

    /**
     * Activity variant: the view must be an RxAppCompatActivity, or the cast below throws
     * ClassCastException before any request is made. The reply goes to
     * view.getCurrentMonthBillList.
     */
    public void loadCurrentMonthBills() {
        BillService service = RetrofitClient.getInstance().createService(BillService.class);

        RequestBody body = null;
        // If building the JSON throws JSONException, the stack trace is printed and body stays
        // null, and the call below is still made with that null body.
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    RequestParams.getCurrentMonthBillList(Global.getGlobal().getLoginUser().getSessionId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Nothing is returned or stored, because the subscription's Disposable is dropped, so the
        // lifecycle binding is the only thing that can end the request early.
        service.getMonthBillList(body)
                .compose(((RxAppCompatActivity)view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<MonthBillList>() {
                    @Override
                    public void accept(MonthBillList monthBillList) {
                        view.getCurrentMonthBillList(monthBillList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A ResponseThrowable carries its text in the public message field, which
                        // is read directly. Any other throwable falls back to getMessage, which
                        // may be null, and that null is passed to view.error unchanged.
                        if (throwable instanceof ResponseThrowable) {
                            view.error(((ResponseThrowable) throwable).message);
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }


    /**
     * Same request and callback as loadCurrentMonthBills, differing only in the cast: here the
     * view must be an RxFragment.
     */
    public void loadCurrentMonthBillsFromFragment() {
        BillService service = RetrofitClient.getInstance().createService(BillService.class);

        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    RequestParams.getCurrentMonthBillList(Global.getGlobal().getLoginUser().getSessionId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        service.getMonthBillList(body)
                .compose(((RxFragment)view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<MonthBillList>() {
                    @Override
                    public void accept(MonthBillList monthBillList) {
                        view.getCurrentMonthBillList(monthBillList);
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
     * month is passed unchanged into the request together with the session id, in whatever format
     * RequestParams.getCurrentMonthDurationInfo expects. Needs an RxFragment view; the reply goes
     * to view.getCurrentMonthDurationInfo.
     */
    public void loadMonthDurationInfo(String month) {
        BillService service = RetrofitClient.getInstance().createService(BillService.class);

        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    RequestParams.getCurrentMonthDurationInfo(Global.getGlobal().getLoginUser().getSessionId(), month));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        service.getMonthDurationInfo(body)
                .compose(((RxFragment)view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<MonthDurationInfo>() {
                    @Override
                    public void accept(MonthDurationInfo monthDurationInfo) {
                        view.getCurrentMonthDurationInfo(monthDurationInfo);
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
     * Needs an RxFragment view. The reply, parsed as LastThirtyBillList, goes to
     * view.getLast30DayBillList, and failures go to view.error as in the other methods.
     */
    public void loadLast30DayBills() {
        BillService service = RetrofitClient.getInstance().createService(BillService.class);

        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    RequestParams.getLast30DayBillList(Global.getGlobal().getLoginUser().getSessionId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        service.getLastThirtyBillList(body)
                .compose(((RxFragment)view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<LastThirtyBillList>() {
                    @Override
                    public void accept(LastThirtyBillList lastThirtyBillList) {
                        view.getLast30DayBillList(lastThirtyBillList);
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
