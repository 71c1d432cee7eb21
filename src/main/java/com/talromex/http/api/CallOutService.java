/*
 * Outbound call requests sharing the "MainServlet" annotation value. Each reads its reply into
 * ApplyList, CallOutDuartionPackage, CallOutDuration or BaseBean, depending on the method called.
 */
package com.talromex.http.api;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.ApplyList;
import com.talromex.entity.mvpResponse.CallOutDuartionPackage;
import com.talromex.entity.mvpResponse.CallOutDuration;

import okhttp3.RequestBody;

public interface CallOutService {
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BaseBean> getBaseBean(@retrofit2.http.Body RequestBody body);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<ApplyList> getApplyList(@retrofit2.http.Body RequestBody body);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<CallOutDuartionPackage> getCallOutDuartionPackage(@retrofit2.http.Body RequestBody body);

    /**
     * Identical to getBaseBean apart from its name, so the body the caller passes is what
     * distinguishes the call.
     */
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BaseBean> getBaseBean2(@retrofit2.http.Body RequestBody body);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<CallOutDuration> getCallOutDuration(@retrofit2.http.Body RequestBody body);
}
