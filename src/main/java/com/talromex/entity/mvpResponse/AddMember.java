/*
 * Reply of adding a member: the new member's user id. Server reply: respCode/respDesc from
 * BaseBean, payload at top level as the server names it.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;

public class AddMember extends BaseBean {
    private String userId;

    public String getUserId() {
        return userId;
    }
}
