/*
 * Reply of blacklistPhone: whether a number is on the black list ("1" listed, "2" waiting for
 * audit). Server reply: respCode/respDesc from BaseBean, payload at top level as the server names
 * it.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;

public class BlackPhone extends BaseBean {
    private String status;

    public String getStatus() {
        return status;
    }
}
