/*
 * Callback requests, all under the "MainServlet" annotation value, each taking one caller-built
 * RequestBody. Four methods read typed replies: GetCorphbTransInfo, CallBackNumList,
 * CallBackStatus and CallBackNum. Seven more read only the plain BaseBean.
 */
package com.talromex.http.api;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.CallBackNum;
import com.talromex.entity.mvpResponse.CallBackNumList;
import com.talromex.entity.mvpResponse.CallBackStatus;
import com.talromex.entity.mvpResponse.GetCorphbTransInfo;

import okhttp3.RequestBody;

public interface CallBackService {
    @retrofit2.v.l("MainServlet")
    io.reactivex.h<GetCorphbTransInfo> getGetCorphbTransInfo(@retrofit2.v.a_2 RequestBody body);

    @retrofit2.v.l("MainServlet")
    io.reactivex.h<CallBackNumList> getCallBackNumList(@retrofit2.v.a_2 RequestBody body);

    @retrofit2.v.l("MainServlet")
    io.reactivex.h<BaseBean> getBaseBean(@retrofit2.v.a_2 RequestBody body);

    /**
     * getBaseBean2 through getBaseBean7, declared below, share getBaseBean's signature exactly:
     * same annotations, same parameter and the same BaseBean reply. Only the method name and the
     * body the caller builds separate them, so a caller picking one must supply the matching body
     * itself.
     */
    @retrofit2.v.l("MainServlet")
    io.reactivex.h<BaseBean> getBaseBean2(@retrofit2.v.a_2 RequestBody body);

    @retrofit2.v.l("MainServlet")
    io.reactivex.h<BaseBean> getBaseBean3(@retrofit2.v.a_2 RequestBody body);

    @retrofit2.v.l("MainServlet")
    io.reactivex.h<CallBackStatus> getCallBackStatus(@retrofit2.v.a_2 RequestBody body);

    @retrofit2.v.l("MainServlet")
    io.reactivex.h<CallBackNum> getCallBackNum(@retrofit2.v.a_2 RequestBody body);

    @retrofit2.v.l("MainServlet")
    io.reactivex.h<BaseBean> getBaseBean4(@retrofit2.v.a_2 RequestBody body);

    @retrofit2.v.l("MainServlet")
    io.reactivex.h<BaseBean> getBaseBean5(@retrofit2.v.a_2 RequestBody body);

    @retrofit2.v.l("MainServlet")
    io.reactivex.h<BaseBean> getBaseBean6(@retrofit2.v.a_2 RequestBody body);

    @retrofit2.v.l("MainServlet")
    io.reactivex.h<BaseBean> getBaseBean7(@retrofit2.v.a_2 RequestBody body);
}
