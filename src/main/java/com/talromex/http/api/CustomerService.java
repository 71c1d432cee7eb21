/*
 * Customer requests, each taking a caller-built RequestBody under the shared "MainServlet"
 * annotation value. Replies are read into Customer, AddCustomResult, CustomList or the plain
 * BaseBean, and the entity type is the only thing each signature adds beyond the name.
 */
package com.talromex.http.api;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.AddCustomResult;
import com.talromex.entity.mvpResponse.CustomList;
import com.talromex.entity.mvpResponse.Customer;

import okhttp3.RequestBody;

public interface CustomerService {
    @retrofit2.v.l("MainServlet")
    io.reactivex.h<Customer> getCustomer(@retrofit2.v.a_2 RequestBody body);

    @retrofit2.v.l("MainServlet")
    io.reactivex.h<BaseBean> getBaseBean(@retrofit2.v.a_2 RequestBody body);

    @retrofit2.v.l("MainServlet")
    io.reactivex.h<AddCustomResult> getAddCustomResult(@retrofit2.v.a_2 RequestBody body);

    @retrofit2.v.l("MainServlet")
    io.reactivex.h<CustomList> getCustomList(@retrofit2.v.a_2 RequestBody body);
}
