/*
 * Declares the contact and organization requests: each method takes a caller-built okhttp3
 * RequestBody and returns an Observable typed with the entity the reply is read into. All
 * twelve carry the same annotation value, "MainServlet", and the same parameter annotation. The
 * methods therefore differ only in name and response type, and the body is the only input that
 * varies from call to call. The caller must build that body for the operation it wants before
 * calling any method, because nothing else in a signature tells the operations apart.
 */
package com.talromex.http.api;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.AddMember;
import com.talromex.entity.mvpResponse.ChildDeptAndMember;
import com.talromex.entity.mvpResponse.DownloadInfo;
import com.talromex.entity.mvpResponse.GlobalContact;
import com.talromex.entity.mvpResponse.GlobalCorphInfoContact;
import com.talromex.entity.mvpResponse.RandomPassword;
import com.talromex.entity.mvpResponse.UnitContact;
import com.talromex.entity.mvpResponse.UnitList;
import com.talromex.entity.mvpResponse.ZongjiContact;

import okhttp3.RequestBody;

public interface ContactService {
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<ZongjiContact> getZongjiContact(@retrofit2.http.Body RequestBody body);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<ChildDeptAndMember>getChildDeptAndMember(@retrofit2.http.Body RequestBody body);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BaseBean>getBaseBean(@retrofit2.http.Body RequestBody body);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<GlobalCorphInfoContact> getGlobalCorphInfoContact(@retrofit2.http.Body RequestBody body);

    /**
     * Same signature and annotations as getChildDeptAndMember, and also yields ChildDeptAndMember,
     * so callers tell the two apart only by name and by the body they pass.
     */
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<ChildDeptAndMember>getChildDeptAndMember2(@retrofit2.http.Body RequestBody body);

    /**
     * Same as getBaseBean: BaseBean reply, identical annotations and parameter.
     */
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BaseBean>getBaseBean2(@retrofit2.http.Body RequestBody body);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<DownloadInfo>getDownloadInfo(@retrofit2.http.Body RequestBody body);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<UnitContact>getUnitContact(@retrofit2.http.Body RequestBody body);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<RandomPassword>getRandomPassword(@retrofit2.http.Body RequestBody body);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<AddMember>addMember(@retrofit2.http.Body RequestBody body);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<GlobalContact>searchAllAddrBook(@retrofit2.http.Body RequestBody body);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<UnitList>getUnitList(@retrofit2.http.Body RequestBody body);


}
