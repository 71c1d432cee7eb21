/*
 * 黑名单: one page of the calls of a phone number (MainServlet command "phoneAllCallList").
 */
package com.annotation.api;

import com.annotation.requestparams.RequestPhoneAllCallList;
import com.talromex.entity.mvpResponse.PhoneAllCallList;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BlackListApi {
    @POST("MainServlet")
    Observable<PhoneAllCallList> phoneAllCallList(@Body RequestPhoneAllCallList params);
}
