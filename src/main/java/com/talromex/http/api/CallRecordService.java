/*
 * Call record requests, each taking a caller-built body under the shared "MainServlet" annotation.
 * Replies come back as ChildDeptAndMember, CallList or BaseBean.
 */
package com.talromex.http.api;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.CallList;
import com.talromex.entity.mvpResponse.ChildDeptAndMember;

import okhttp3.RequestBody;

public interface CallRecordService {
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<ChildDeptAndMember> getChildDeptAndMember(@retrofit2.http.Body RequestBody body);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<CallList> getCallList(@retrofit2.http.Body RequestBody body);

    /**
     * Twin of getCallList: the signature and the CallList reply are identical.
     */
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<CallList> getCallList2(@retrofit2.http.Body RequestBody body);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BaseBean> getBaseBean(@retrofit2.http.Body RequestBody body);
}
