/*
 * Two requests under the "MainServlet" annotation value, returning either a BaseBean or an
 * EnterInfo.
 */
package com.talromex.http.api;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.EnterInfo;

import okhttp3.RequestBody;

public interface EnterService {
    @retrofit2.v.l("MainServlet")
    io.reactivex.h<BaseBean> getBaseBean(@retrofit2.v.a_2 RequestBody body);

    @retrofit2.v.l("MainServlet")
    io.reactivex.h<EnterInfo> getEnterInfo(@retrofit2.v.a_2 RequestBody body);
}
