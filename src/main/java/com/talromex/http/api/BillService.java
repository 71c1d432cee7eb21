/*
 * Billing requests, each taking a caller-built RequestBody under the shared "MainServlet"
 * annotation. Each method only fixes the entity the reply is read into: LastThirtyBillList,
 * MonthDurationInfo, HistoryMonthBillList or MonthBillList. Any period or month selection must
 * travel in the body, since no other parameter exists.
 */
package com.talromex.http.api;

import com.talromex.entity.mvpResponse.HistoryMonthBillList;
import com.talromex.entity.mvpResponse.LastThirtyBillList;
import com.talromex.entity.mvpResponse.MonthBillList;
import com.talromex.entity.mvpResponse.MonthDurationInfo;

import okhttp3.RequestBody;

public interface BillService {
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<LastThirtyBillList> getLastThirtyBillList(@retrofit2.http.Body RequestBody body);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<MonthDurationInfo> getMonthDurationInfo(@retrofit2.http.Body RequestBody body);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<HistoryMonthBillList> getHistoryMonthBillList(@retrofit2.http.Body RequestBody body);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<MonthBillList> getMonthBillList(@retrofit2.http.Body RequestBody body);
}
