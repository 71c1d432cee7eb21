/*
 * A customer contact person as an EventBus payload for the contact screens: name, mobile and PBX
 * number, company and duty.
 */
package com.talromex.bean;

public class LinkmanInfo {
    private String userName;
    private String mobilePhone;
    private String pbxPhone;
    private String companyName;
    private String duty;

    public String getUserName() {
        return userName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDuty() {
        return duty;
    }

    public String getPbxPhon() {
        return pbxPhone;
    }
}
