/*
 * Reply of the random-password request: a generated password. Server reply: respCode/respDesc from
 * BaseBean, payload at top level as the server names it.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;

public class RandomPassword extends BaseBean {
    private String password;

    public String getPassword() {
        return password;
    }
}
