/*
 * Extension number checks on the "MainServlet" annotation value, returning a BaseBean or a
 * CheckExtNoInfo.
 */
package com.talromex.http.api;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.CheckExtNoInfo;

import okhttp3.RequestBody;

public interface ExtNoCheckService {
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BaseBean> getBaseBean(@retrofit2.http.Body RequestBody body);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<CheckExtNoInfo> getCheckExtNoInfo(@retrofit2.http.Body RequestBody body);

}
