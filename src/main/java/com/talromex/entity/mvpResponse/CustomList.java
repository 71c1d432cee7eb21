/*
 * Reply of customerList: a page of customers. Server reply: respCode/respDesc from BaseBean,
 * payload at top level as the server names it.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;
import com.talromex.entity.Corpinhb;
import java.util.List;

public class CustomList extends BaseBean {
    private List<Corpinhb> customerList;

    public List<Corpinhb> getCustomerList() {
        return customerList;
    }
}
