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
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<GetCorphbTransInfo> getGetCorphbTransInfo(@retrofit2.http.Body RequestBody body);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<CallBackNumList> getCallBackNumList(@retrofit2.http.Body RequestBody body);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BaseBean> addCallBackNumber(@retrofit2.http.Body RequestBody body);

    /**
     * This method and the other BaseBean methods below share addCallBackNumber's signature exactly:
     * same annotations, same parameter and the same BaseBean reply. Only the method name and the
     * body the caller builds separate them, so a caller picking one must supply the matching body
     * itself.
     */
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BaseBean> changeUserStatus(@retrofit2.http.Body RequestBody body);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BaseBean> deleteCallBackNumber(@retrofit2.http.Body RequestBody body);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<CallBackStatus> getCallBackStatus(@retrofit2.http.Body RequestBody body);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<CallBackNum> getCallBackNum(@retrofit2.http.Body RequestBody body);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BaseBean> editCallBackNumber(@retrofit2.http.Body RequestBody body);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BaseBean> setCallBackNumber(@retrofit2.http.Body RequestBody body);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BaseBean> setTransferNumber(@retrofit2.http.Body RequestBody body);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BaseBean> setTransferType(@retrofit2.http.Body RequestBody body);
}
