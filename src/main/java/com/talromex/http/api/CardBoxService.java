/*
 * Card box requests on the "MainServlet" annotation value, returning a CardBoxList or a BaseBean.
 */
package com.talromex.http.api;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.CardBoxList;

import okhttp3.RequestBody;

public interface CardBoxService {
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<CardBoxList> getCardBoxList(@retrofit2.http.Body RequestBody body);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BaseBean> getBaseBean(@retrofit2.http.Body RequestBody body);

    /**
     * Same signature as getBaseBean (used to remove cards); the two differ by name only.
     */
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BaseBean> collectCard(@retrofit2.http.Body RequestBody body);
}
