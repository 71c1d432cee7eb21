/*
 * Reply of getPersonInfo / getPersonInfoByPhone: the person. Server reply: respCode/respDesc from
 * BaseBean, payload at top level as the server names it.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;
import com.talromex.entity.CorphbInfo;

public class PersonInfo extends BaseBean {
    private CorphbInfo user;

    public CorphbInfo getUser() {
        return user;
    }
}
