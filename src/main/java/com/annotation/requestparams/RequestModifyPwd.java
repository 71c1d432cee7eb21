/*
 * Parameters of the password change: the new password and the SMS code with its token.
 */
package com.annotation.requestparams;

import com.annotation.base.BaseRequestBean;

public class RequestModifyPwd extends BaseRequestBean {
    private String password;
    private String msgCode;
    private String msgToken;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    public String getMsgToken() {
        return msgToken;
    }

    public void setMsgToken(String msgToken) {
        this.msgToken = msgToken;
    }

    @Override
    public String getCommand() {
        return command;
    }

    @Override
    public void setCommand(String command) {
        this.command = command;
    }
}
