/*
 * One request under "MainServlet", with the reply read into ManagerDeptList.
 */
package com.talromex.http.api;

import com.talromex.entity.mvpResponse.ManagerDeptList;

import okhttp3.RequestBody;

public interface ManagerDeptService {
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<ManagerDeptList> getManagerDeptList(@retrofit2.http.Body RequestBody body);
}
