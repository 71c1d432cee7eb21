/*
 * Loads a monthly bill list for a given time value and hands the HistoryMonthBillList to an
 * ISixMonthListView. The JSON body pairs the session id from Global with the time string and is
 * posted through BillService. The call is bound to the view's fragment lifecycle and passes
 * through the IO and error transformers before subscribing.
 */
package com.talromex.presenter;

import com.talromex.entity.mvpResponse.HistoryMonthBillList;
import com.talromex.global.Global;
import com.talromex.http.PampRequests;
import com.talromex.http.ResponseThrowable;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxTransformers;
import com.talromex.http.api.BillService;
import com.talromex.iview.ISixMonthListView;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.functions.Consumer;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class SixMonthListPresenter{

    ISixMonthListView view;

    public SixMonthListPresenter(ISixMonthListView view) {
        this.view = view;
    }

    /**
     * The time string is passed to PampRequests.getMonthBillList unchanged. Its format is not
     * checked here.
     */
    public void loadMonthBillList(String time) {

        RetrofitClient retrofitClient = RetrofitClient.getInstance();
        BillService service = retrofitClient.createService(BillService.class);
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.getMonthBillList(Global.getGlobal().getLoginUser().getSessionId(), time));
        } catch (JSONException e) {
            // If building the body throws JSONException, body stays null and getMonthBillList is
            // still called with it.
            e.printStackTrace();
        }
        service.getHistoryMonthBillList(body)
                .compose(((RxFragment) view).bindToLifecycle())
                .compose(RxTransformers.ioTransformer())
                .compose(RxTransformers.errorTransformer())
                .subscribe(new Consumer<HistoryMonthBillList>() {
                    @Override
                    public void accept(HistoryMonthBillList billList) throws Exception {

                        view.monthBillList(billList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A ResponseThrowable's message field is preferred, and any other error
                        // falls back to getMessage().
                        if (throwable instanceof ResponseThrowable) {
                            view.error(((ResponseThrowable) throwable).message);
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });

    }
}
