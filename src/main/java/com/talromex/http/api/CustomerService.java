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
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<Customer> getCustomer(@retrofit2.http.Body RequestBody body);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BaseBean> getBaseBean(@retrofit2.http.Body RequestBody body);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<AddCustomResult> getAddCustomResult(@retrofit2.http.Body RequestBody body);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<CustomList> getCustomList(@retrofit2.http.Body RequestBody body);
}
