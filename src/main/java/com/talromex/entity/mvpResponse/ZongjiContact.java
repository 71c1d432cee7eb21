/*
 * Reply of searchAddrBook: matching contacts of the enterprise as address-book rows. Server reply:
 * respCode/respDesc from BaseBean, payload at top level as the server names it.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;
import com.talromex.dbbean.CorphInfoBean;
import java.util.List;

public class ZongjiContact extends BaseBean {
    private List<CorphInfoBean> userList;

    public List<CorphInfoBean> getUserList() {
        return userList;
    }
}
