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
    @retrofit2.v.l("MainServlet")
    io.reactivex.h<ChildDeptAndMember> getChildDeptAndMember(@retrofit2.v.a_2 RequestBody body);

    @retrofit2.v.l("MainServlet")
    io.reactivex.h<CallList> getCallList(@retrofit2.v.a_2 RequestBody body);

    /**
     * Twin of getCallList: the signature and the CallList reply are identical.
     */
    @retrofit2.v.l("MainServlet")
    io.reactivex.h<CallList> getCallList2(@retrofit2.v.a_2 RequestBody body);

    @retrofit2.v.l("MainServlet")
    io.reactivex.h<BaseBean> getBaseBean(@retrofit2.v.a_2 RequestBody body);
}
