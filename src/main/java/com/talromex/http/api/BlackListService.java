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
    @retrofit2.v.l("MainServlet")
    io.reactivex.h<BlackList> getBlackList(@retrofit2.v.a_2 RequestBody body);

    @retrofit2.v.l("MainServlet")
    io.reactivex.h<BaseBean> getBaseBean(@retrofit2.v.a_2 RequestBody body);

    @retrofit2.v.l("MainServlet")
    io.reactivex.h<ExtPhoneAllocationInfo> getExtPhoneAllocationInfo(@retrofit2.v.a_2 RequestBody body);

    /**
     * Identical in signature to getBaseBean; only the name and the body the caller sends differ.
     */
    @retrofit2.v.l("MainServlet")
    io.reactivex.h<BaseBean> getBaseBean2(@retrofit2.v.a_2 RequestBody body);

    /**
     * Twin of getBlackList, with the same BlackList reply type and the same annotations.
     */
    @retrofit2.v.l("MainServlet")
    io.reactivex.h<BlackList> getBlackList2(@retrofit2.v.a_2 RequestBody body);

    @retrofit2.v.l("MainServlet")
    io.reactivex.h<BlackPhone> getBlackPhone(@retrofit2.v.a_2 RequestBody body);
}
