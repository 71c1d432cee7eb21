/*
 * 登陆: login and enterprise change (MainServlet commands "login" and "changeEnt"), and the current
 * privacy-policy version, a plain number read beside the policy pages (no command).
 */
package com.annotation.api;

import com.annotation.requestparams.RequestChangeEnt;
import com.annotation.requestparams.RequestLoginParams;
import com.talromex.entity.LoginUser;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface LoginApi {
    @POST("MainServlet")
    Observable<LoginUser> login(@Body RequestLoginParams params);

    @POST("MainServlet")
    Observable<LoginUser> changeEnt(@Body RequestChangeEnt params);

    @GET("web/privacy_version")
    Observable<Integer> getPrivecyVersion();
}
