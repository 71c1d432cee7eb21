/*
 * One request under "MainServlet", with the reply read into ManagerDeptList.
 */
package com.talromex.http.api;

import com.talromex.entity.mvpResponse.ManagerDeptList;

import okhttp3.RequestBody;

public interface ManagerDeptService {
    @retrofit2.v.l("MainServlet")
    io.reactivex.h<ManagerDeptList> getManagerDeptList(@retrofit2.v.a_2 RequestBody body);
}
