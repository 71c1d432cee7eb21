/*
 * Two requests on the shared "MainServlet" annotation value: one reads the reply as AsrParams, the
 * other as AsrIntent.
 */
package com.talromex.http.api;

import com.talromex.entity.mvpResponse.AsrIntent;
import com.talromex.entity.mvpResponse.AsrParams;

import okhttp3.RequestBody;

public interface AsrService {
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<AsrParams> getAsrParams(@retrofit2.http.Body RequestBody body);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<AsrIntent> getAsrIntent(@retrofit2.http.Body RequestBody body);
}
