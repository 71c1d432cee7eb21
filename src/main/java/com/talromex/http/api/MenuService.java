/*
 * Menu requests on the "MainServlet" annotation value, reading the reply as MenuList or as
 * BaseBean; changeMenuStatus has getBaseBean's signature, the body tells them apart.
 */
package com.talromex.http.api;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.MenuList;

import okhttp3.RequestBody;

public interface MenuService {
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<MenuList> getMenuList(@retrofit2.http.Body RequestBody body);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BaseBean> getBaseBean(@retrofit2.http.Body RequestBody body);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BaseBean> changeMenuStatus(@retrofit2.http.Body RequestBody body);
}
