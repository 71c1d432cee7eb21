/*
 * Request bean for switching enterprise: user id, password, target enterprise id and bound phone,
 * each with a plain getter and setter. The command value comes from the base class. The signing
 * interceptor signs whatever the outgoing body carries under the key command.
 */
package com.annotation.requestparams;

import com.annotation.base.BaseRequestBean;

public class RequestChangeEnt extends BaseRequestBean {
    private String userId;
    private String password;
    private String toEntId;
    private String bindingPhone;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToEntId() {
        return toEntId;
    }

    public void setToEntId(String toEntId) {
        this.toEntId = toEntId;
    }

    public String getBindingPhone() {
        return bindingPhone;
    }

    public void setBindingPhone(String bindingPhone) {
        this.bindingPhone = bindingPhone;
    }

    /**
     * Both overrides simply read or write the inherited command field and add no behaviour of
     * their own.
     */
    @Override
    public String getCommand() {
        return command;
    }

    @Override
    public void setCommand(String command) {
        this.command = command;
    }
}
