/*
 * Reply of addCustomer: the id the server gave the new customer. Server reply: respCode/respDesc
 * from BaseBean, payload at top level as the server names it.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;

public class AddCustomResult extends BaseBean {
    private String customerId;

    public String getCustomerId() {
        return customerId;
    }
}
