/*
 * Extension number checks on the "MainServlet" annotation value, returning a BaseBean or a
 * CheckExtNoInfo.
 */
package com.talromex.http.api;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.CheckExtNoInfo;

import okhttp3.RequestBody;

public interface ExtNoCheckService {
    @retrofit2.v.l("MainServlet")
    io.reactivex.h<BaseBean> getBaseBean(@retrofit2.v.a_2 RequestBody body);

    @retrofit2.v.l("MainServlet")
    io.reactivex.h<CheckExtNoInfo> getCheckExtNoInfo(@retrofit2.v.a_2 RequestBody body);

}
