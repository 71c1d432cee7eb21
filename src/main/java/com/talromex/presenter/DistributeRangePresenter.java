/*
 * Runs a paged keyword search through DistributeRangeService and delivers the DistributeRangeInfo
 * reply to view.getSearchCorphbList, with failures going to view.error.
 * RequestParams.searchCorphbList builds the request from the session id and the caller's keyword,
 * page, salerId and customerId. The view must be an RxAppCompatActivity.
 */
package com.talromex.presenter;

import com.talromex.entity.mvpResponse.DistributeRangeInfo;
import com.talromex.global.Global;
import com.talromex.http.RequestParams;
import com.talromex.http.ResponseThrowable;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxTransformers;
import com.talromex.http.api.DistributeRangeService;
import com.talromex.iview.IDistributeRangeView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class DistributeRangePresenter {
    IDistributeRangeView view;

    public DistributeRangePresenter(IDistributeRangeView view) {
        this.view = view;
    }

    // rows is not sent; the request always uses an empty last string field and a fixed flag of 1
    public void searchDistributeRange(String rows, String page, String keyword, int salerId, int customerId) {
        DistributeRangeService service = RetrofitClient.getInstance().createService(DistributeRangeService.class);

        RequestBody body = null;
        try {
            // The argument order differs from the method's own signature: keyword comes before
            // page, and salerId and customerId are passed as ints. For example,
            // searchDistributeRange("10", "2", "abc", 5, 7) sends keyword "abc", page "2", then 5
            // and 7, followed by "" and 1.
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    RequestParams.searchCorphbList(Global.getGlobal().getLoginUser().getSessionId(),
                            keyword, page, salerId, customerId, "", 1));
        } catch (JSONException e) {
            // On JSONException the stack trace is printed and the request goes out with a null
            // body.
            e.printStackTrace();
        }

        service.getDistributeRangeInfo(body)
                .compose(((RxAppCompatActivity)view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<DistributeRangeInfo>() {
                    @Override
                    public void accept(DistributeRangeInfo distributeRangeInfo) {
                        view.getSearchCorphbList(distributeRangeInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (throwable instanceof ResponseThrowable) {
                            // Error text comes from the ResponseThrowable message field when the
                            // throwable is one, otherwise from getMessage, which may be null.
                            view.error(((ResponseThrowable) throwable).message);
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }
}
