/*
 * SMS template requests on the "MainServlet" annotation value, returning either a BaseBean or a
 * SmsTempleteList.
 */
package com.talromex.http.api;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.SmsTempleteList;

import okhttp3.RequestBody;

public interface SmsTemplateService {
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BaseBean> addCallCardTemplate(@retrofit2.http.Body RequestBody body);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<SmsTempleteList> getSmsTemplateList(@retrofit2.http.Body RequestBody body);
}
