/*
 * Two requests on the "MainServlet" annotation value, reading the reply as MenuList or as
 * BaseBean.
 */
package com.talromex.http.api;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.MenuList;

import okhttp3.RequestBody;

public interface MenuService {
    @retrofit2.v.l("MainServlet")
    io.reactivex.h<MenuList> getMenuList(@retrofit2.v.a_2 RequestBody body);

    @retrofit2.v.l("MainServlet")
    io.reactivex.h<BaseBean> getBaseBean(@retrofit2.v.a_2 RequestBody body);
}
