/*
 * Two requests on the "MainServlet" annotation value, read into ExtPhoneList or UnBindUserList
 * from caller-built bodies.
 */
package com.talromex.http.api;

import com.talromex.entity.mvpResponse.ExtPhoneList;
import com.talromex.entity.mvpResponse.UnBindUserList;

import okhttp3.RequestBody;

public interface ExtPhoneService {
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<ExtPhoneList> getExtPhoneList(@retrofit2.http.Body RequestBody body);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<UnBindUserList> getUnBindUserList(@retrofit2.http.Body RequestBody body);
}
