/*
 * Personal data requests under "MainServlet", returning either a BaseBean or a PersonInfo.
 */
package com.talromex.http.api;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.PersonInfo;

import okhttp3.RequestBody;

public interface PersonService {
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BaseBean> setUserSelfAvatar(@retrofit2.http.Body RequestBody body);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<PersonInfo> getPersonInfo(@retrofit2.http.Body RequestBody body);

    /**
     * Twin of getPersonInfo: the signature and the PersonInfo reply type are identical.
     */
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<PersonInfo> getPersonInfoByPhone(@retrofit2.http.Body RequestBody body);
}
