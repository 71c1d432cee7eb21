/*
 * The saved login of the user (switchboard, extension and password), read back from the
 * preferences for a silent re-login.
 */
package com.talromex.entity;

public class LoginMsg {
    private String switchboard;
    private String extension;
    private String pwdm;

    public String getSwitchboard() {
        return switchboard;
    }

    public void setSwitchboard(String switchboard) {
        this.switchboard = switchboard;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getPwdm() {
        return pwdm;
    }

    public void setPwdm(String pwdm) {
        this.pwdm = pwdm;
    }
}
