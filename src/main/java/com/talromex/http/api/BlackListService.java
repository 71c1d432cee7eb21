/*
 * Blacklist requests, all carrying the "MainServlet" annotation value and a caller-built
 * RequestBody. Replies are read into BlackList, BlackPhone, ExtPhoneAllocationInfo or the plain
 * BaseBean.
 */
package com.talromex.http.api;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.BlackList;
import com.talromex.entity.mvpResponse.BlackPhone;
import com.talromex.entity.mvpResponse.ExtPhoneAllocationInfo;

import okhttp3.RequestBody;

public interface BlackListService {
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BlackList> getBlacklist(@retrofit2.http.Body RequestBody body);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BaseBean> addBlacklist(@retrofit2.http.Body RequestBody body);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<ExtPhoneAllocationInfo> getExtPhoneAllocationInfo(@retrofit2.http.Body RequestBody body);

    /**
     * Identical in signature to addBlacklist; only the name and the body the caller sends differ.
     */
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BaseBean> deleteBlacklist(@retrofit2.http.Body RequestBody body);

    /**
     * Twin of getBlacklist, with the same BlackList reply type and the same annotations.
     */
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BlackList> getAuditBlacklist(@retrofit2.http.Body RequestBody body);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BlackPhone> blacklistPhone(@retrofit2.http.Body RequestBody body);
}
