/*
 * Reply of searchAllAddrBook read as full contacts. Server reply: respCode/respDesc from BaseBean,
 * payload at top level as the server names it.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;
import com.talromex.entity.CorphbInfo;
import java.util.List;

public class GlobalCorphInfoContact extends BaseBean {
    private List<CorphbInfo> userList;

    public List<CorphbInfo> getUserList() {
        return userList;
    }
}
