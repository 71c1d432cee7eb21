/*
 * A single request under "MainServlet" whose reply is read as BaseBean.
 */
package com.talromex.http.api;

import com.annotation.base.BaseBean;

import okhttp3.RequestBody;

public interface NotifyService {
    @retrofit2.v.l("MainServlet")
    io.reactivex.h<BaseBean> getBaseBean(@retrofit2.v.a_2 RequestBody body);
}
