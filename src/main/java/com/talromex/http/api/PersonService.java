/*
 * Personal data requests under "MainServlet", returning either a BaseBean or a PersonInfo.
 */
package com.talromex.http.api;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.PersonInfo;

import okhttp3.RequestBody;

public interface PersonService {
    @retrofit2.v.l("MainServlet")
    io.reactivex.h<BaseBean> getBaseBean(@retrofit2.v.a_2 RequestBody body);

    @retrofit2.v.l("MainServlet")
    io.reactivex.h<PersonInfo> getPersonInfo(@retrofit2.v.a_2 RequestBody body);

    /**
     * Twin of getPersonInfo: the signature and the PersonInfo reply type are identical.
     */
    @retrofit2.v.l("MainServlet")
    io.reactivex.h<PersonInfo> getPersonInfo2(@retrofit2.v.a_2 RequestBody body);
}
