/*
 * Request bean holding a mobile phone and a language, plus the command inherited from the base
 * class; the setters store values as given, without checks.
 */
package com.annotation.requestparams;

import com.annotation.base.BaseRequestBean;

public class RequestModifyPwdGetCode extends BaseRequestBean {
    private String mobilePhone;
    private String lang;

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    /**
     * Both overrides simply read or write the inherited command field and add nothing else.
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
