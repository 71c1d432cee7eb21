/*
 * Request bean for login: user id, password, enterprise id, app version, language, message token,
 * message code and bound phone, each a plain field with a getter and setter. None of the setters
 * check or change their input, so null or empty values are passed on as given. The command itself
 * lives in the base class.
 */
package com.annotation.requestparams;

import com.annotation.base.BaseRequestBean;

public class RequestLoginParams extends BaseRequestBean {
    private String userId;
    private String password;
    private String entId;
    private String appVersion;
    private String lang;
    private String msgToken;
    private String msgCode;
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

    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getMsgToken() {
        return msgToken;
    }

    public void setMsgToken(String msgToken) {
        this.msgToken = msgToken;
    }

    public String getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    public String getBindingPhone() {
        return bindingPhone;
    }

    public void setBindingPhone(String bindingPhone) {
        this.bindingPhone = bindingPhone;
    }

    /**
     * Both overrides simply read or write the inherited command field; whatever value is set here
     * must be present for the signing interceptor to find a command to sign.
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
