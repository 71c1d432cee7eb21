/*
 * Customer screens: add, delete (with the list position), list, search and details of customers.
 */
package com.talromex.iview;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.AddCustomResult;
import com.talromex.entity.mvpResponse.CustomList;
import com.talromex.entity.mvpResponse.Customer;

public interface ICustomView extends IBaseView {
    void addCustom(AddCustomResult addCustomResult);

    void deleteCustom(BaseBean baseBean, int position);

    void getCustomList(CustomList customList);

    void getCustomer(Customer customer);

    void searchCustomerList(CustomList customList);
}
