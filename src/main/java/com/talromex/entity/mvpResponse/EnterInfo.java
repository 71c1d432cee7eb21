/*
 * Describes one enterprise: address, billing phone, id, name, contact person, contact phone and
 * PBX phone. All are plain strings with getter/setter pairs.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;

public class EnterInfo extends BaseBean {
    /**
     * Null until set; nothing here supplies defaults.
     */
    private String addr;

    /**
     * This field, linkPhone and pbxPhone are stored as text, with no format or length check.
     */
    private String billPhone;

    /**
     * The id is kept as a String, so comparisons need equals rather than ==.
     */
    private String entId;

    private String entName;

    private String linkMan;

    private String linkPhone;

    private String pbxPhone;

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getBillPhone() {
        return billPhone;
    }

    public void setBillPhone(String billPhone) {
        this.billPhone = billPhone;
    }

    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public String getEntName() {
        return entName;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public String getPbxPhone() {
        return pbxPhone;
    }

    public void setPbxPhone(String pbxPhone) {
        this.pbxPhone = pbxPhone;
    }
}
