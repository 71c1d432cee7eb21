/*
 * Two requests on the "MainServlet" annotation value, read into ExtPhoneList or UnBindUserList
 * from caller-built bodies.
 */
package com.talromex.http.api;

import com.talromex.entity.mvpResponse.ExtPhoneList;
import com.talromex.entity.mvpResponse.UnBindUserList;

import okhttp3.RequestBody;

public interface ExtPhoneService {
    @retrofit2.v.l("MainServlet")
    io.reactivex.h<ExtPhoneList> getExtPhoneList(@retrofit2.v.a_2 RequestBody body);

    @retrofit2.v.l("MainServlet")
    io.reactivex.h<UnBindUserList> getUnBindUserList(@retrofit2.v.a_2 RequestBody body);
}
