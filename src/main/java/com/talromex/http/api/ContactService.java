/*
 * Declares the contact and organization requests: each method takes a caller-built okhttp3
 * RequestBody and returns an io.reactivex.h typed with the entity the reply is read into. All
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
    @retrofit2.v.l("MainServlet")
    io.reactivex.h<ZongjiContact> getZongjiContact(@retrofit2.v.a_2 RequestBody body);

    @retrofit2.v.l("MainServlet")
    io.reactivex.h<ChildDeptAndMember>getChildDeptAndMember(@retrofit2.v.a_2 RequestBody body);

    @retrofit2.v.l("MainServlet")
    io.reactivex.h<BaseBean>getBaseBean(@retrofit2.v.a_2 RequestBody body);

    @retrofit2.v.l("MainServlet")
    io.reactivex.h<GlobalCorphInfoContact> getGlobalCorphInfoContact(@retrofit2.v.a_2 RequestBody body);

    /**
     * Same signature and annotations as getChildDeptAndMember, and also yields ChildDeptAndMember,
     * so callers tell the two apart only by name and by the body they pass.
     */
    @retrofit2.v.l("MainServlet")
    io.reactivex.h<ChildDeptAndMember>getChildDeptAndMember2(@retrofit2.v.a_2 RequestBody body);

    /**
     * Same as getBaseBean: BaseBean reply, identical annotations and parameter.
     */
    @retrofit2.v.l("MainServlet")
    io.reactivex.h<BaseBean>getBaseBean2(@retrofit2.v.a_2 RequestBody body);

    @retrofit2.v.l("MainServlet")
    io.reactivex.h<DownloadInfo>getDownloadInfo(@retrofit2.v.a_2 RequestBody body);

    @retrofit2.v.l("MainServlet")
    io.reactivex.h<UnitContact>getUnitContact(@retrofit2.v.a_2 RequestBody body);

    @retrofit2.v.l("MainServlet")
    io.reactivex.h<RandomPassword>getRandomPassword(@retrofit2.v.a_2 RequestBody body);

    @retrofit2.v.l("MainServlet")
    io.reactivex.h<AddMember>getAddMember(@retrofit2.v.a_2 RequestBody body);

    @retrofit2.v.l("MainServlet")
    io.reactivex.h<GlobalContact>getGlobalContact(@retrofit2.v.a_2 RequestBody body);

    @retrofit2.v.l("MainServlet")
    io.reactivex.h<UnitList>getUnitList(@retrofit2.v.a_2 RequestBody body);


}
