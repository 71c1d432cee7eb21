/*
 * Card box requests on the "MainServlet" annotation value, returning a CardBoxList or a BaseBean.
 */
package com.talromex.http.api;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.CardBoxList;

import okhttp3.RequestBody;

public interface CardBoxService {
    @retrofit2.v.l("MainServlet")
    io.reactivex.h<CardBoxList> getCardBoxList(@retrofit2.v.a_2 RequestBody body);

    @retrofit2.v.l("MainServlet")
    io.reactivex.h<BaseBean> getBaseBean(@retrofit2.v.a_2 RequestBody body);

    /**
     * Same signature as getBaseBean; the two differ by name only.
     */
    @retrofit2.v.l("MainServlet")
    io.reactivex.h<BaseBean> getBaseBean2(@retrofit2.v.a_2 RequestBody body);
}
