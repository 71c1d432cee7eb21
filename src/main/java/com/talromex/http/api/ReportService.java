/*
 * A single request under "MainServlet" whose reply is read as BaseBean.
 */
package com.talromex.http.api;

import com.annotation.base.BaseBean;

import okhttp3.RequestBody;

public interface ReportService {
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BaseBean> getBaseBean(@retrofit2.http.Body RequestBody body);
}
