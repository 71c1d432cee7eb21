/*
 * Reply of getCustomer: one customer. Server reply: respCode/respDesc from BaseBean, payload at
 * top level as the server names it.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;
import com.talromex.entity.Corpinhb;

public class Customer extends BaseBean {
    private Corpinhb customer;

    public Corpinhb getCustomer() {
        return customer;
    }
}
