/*
 * 密码修改: the password change and its SMS code (MainServlet commands "modifyPassword" and
 * "sendModifyPwdCode").
 */
package com.annotation.api;

import com.annotation.requestparams.RequestModifyPwd;
import com.annotation.requestparams.RequestModifyPwdGetCode;
import com.talromex.entity.mvpResponse.GetModifyPwdCode;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ModifyPwdApi {
    @POST("MainServlet")
    Observable<GetModifyPwdCode> modifyPwd(@Body RequestModifyPwd params);

    @POST("MainServlet")
    Observable<GetModifyPwdCode> modifyPwdGetCode(@Body RequestModifyPwdGetCode params);
}
