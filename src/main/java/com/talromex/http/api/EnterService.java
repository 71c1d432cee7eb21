/*
 * Two requests under the "MainServlet" annotation value, returning either a BaseBean or an
 * EnterInfo.
 */
package com.talromex.http.api;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.EnterInfo;

import okhttp3.RequestBody;

public interface EnterService {
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BaseBean> getBaseBean(@retrofit2.http.Body RequestBody body);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<EnterInfo> getEnterInfo(@retrofit2.http.Body RequestBody body);
}
