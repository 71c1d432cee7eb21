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
    @retrofit2.v.l("MainServlet")
    io.reactivex.h<BaseBean> getBaseBean(@retrofit2.v.a_2 RequestBody body);

    @retrofit2.v.l("MainServlet")
    io.reactivex.h<ApplyList> getApplyList(@retrofit2.v.a_2 RequestBody body);

    @retrofit2.v.l("MainServlet")
    io.reactivex.h<CallOutDuartionPackage> getCallOutDuartionPackage(@retrofit2.v.a_2 RequestBody body);

    /**
     * Identical to getBaseBean apart from its name, so the body the caller passes is what
     * distinguishes the call.
     */
    @retrofit2.v.l("MainServlet")
    io.reactivex.h<BaseBean> getBaseBean2(@retrofit2.v.a_2 RequestBody body);

    @retrofit2.v.l("MainServlet")
    io.reactivex.h<CallOutDuration> getCallOutDuration(@retrofit2.v.a_2 RequestBody body);
}
