/*
 * SMS template requests on the "MainServlet" annotation value, returning either a BaseBean or a
 * SmsTempleteList.
 */
package com.talromex.http.api;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.SmsTempleteList;

import okhttp3.RequestBody;

public interface SmsTemplateService {
    @retrofit2.v.l("MainServlet")
    io.reactivex.h<BaseBean> getBaseBean(@retrofit2.v.a_2 RequestBody body);

    @retrofit2.v.l("MainServlet")
    io.reactivex.h<SmsTempleteList> getSmsTempleteList(@retrofit2.v.a_2 RequestBody body);
}
