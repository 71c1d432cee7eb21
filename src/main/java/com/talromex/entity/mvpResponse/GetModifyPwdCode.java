/*
 * Reply of sendModifyPwdCode / modifyPassword: the token that goes with the SMS code. Server
 * reply: respCode/respDesc from BaseBean, payload at top level as the server names it.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;

public class GetModifyPwdCode extends BaseBean {
    private String msgToken;

    public String getMsgToken() {
        return msgToken;
    }
}
