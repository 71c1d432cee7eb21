/*
 * A customer of the user: id, name, phones, PBX and extension number, company, department, duty,
 * email, extra fields, index letter and list state.
 */
package com.talromex.entity;

import com.talromex.entity.mvpResponse.CustomerExtra;
import java.io.Serializable;
import java.util.List;

/**
 * Serializable. Serializing an object whose extra list is non-null also needs CustomerExtra and
 * the list implementation to be serializable. There is no constructor, so every field starts null,
 * 0 or false.
 */
public class Corpinhb implements Serializable {
    private String custId;
    private String userName;
    private String mobilePhone1;
    private String mobilePhone2;
    private String mobilePhone3;
    private String pbxPhone;
    private String extPhone;
    private String companyName;
    private String dept;
    private String duty;
    private String email;
    /**
     * Has a getter only. The list can stay null, so callers must check for null before iterating.
     */
    private List<CustomerExtra> extra;
    /**
     * initial has a setter, but nameJianpin does not. The index letter can be changed after
     * parsing while the short name cannot.
     */
    private String initial;
    private String nameJianpin;
    /**
     * Has a getter but no setter, and there is no constructor, so it stays 0 unless filled when
     * the object is built.
     */
    private int type;
    /**
     * List state that starts false. It is one of the few fields with a setter, alongside custId,
     * userName, mobilePhone1 and initial.
     */
    private boolean checked;

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobilePhone1() {
        return mobilePhone1;
    }

    public void setMobilePhone1(String mobilePhone1) {
        this.mobilePhone1 = mobilePhone1;
    }

    public String getMobilePhone2() {
        return mobilePhone2;
    }

    public String getMobilePhone3() {
        return mobilePhone3;
    }

    public String getPbxPhone() {
        return pbxPhone;
    }

    public String getExtPhone() {
        return extPhone;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDept() {
        return dept;
    }

    public String getDuty() {
        return duty;
    }

    public String getEmail() {
        return email;
    }

    public List<CustomerExtra> getExtra() {
        return extra;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public String getNameJianpin() {
        return nameJianpin;
    }

    public int getType() {
        return type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
