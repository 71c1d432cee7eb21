/*
 * Two requests on the shared "MainServlet" annotation value: one reads the reply as AsrParams, the
 * other as AsrIntent.
 */
package com.talromex.http.api;

import com.talromex.entity.mvpResponse.AsrIntent;
import com.talromex.entity.mvpResponse.AsrParams;

import okhttp3.RequestBody;

public interface AsrService {
    @retrofit2.v.l("MainServlet")
    io.reactivex.h<AsrParams> getAsrParams(@retrofit2.v.a_2 RequestBody body);

    @retrofit2.v.l("MainServlet")
    io.reactivex.h<AsrIntent> getAsrIntent(@retrofit2.v.a_2 RequestBody body);
}
