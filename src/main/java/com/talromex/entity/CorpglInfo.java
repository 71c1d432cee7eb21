/*
 * The enterprise of a user: id, name, PBX number, contact person and phone.
 */
package com.talromex.entity;

import java.io.Serializable;

/**
 * Serializable because CorphbInfo holds one in a field, and serializing that member needs it.
 * There is no constructor, so all five fields start null.
 */
public class CorpglInfo implements Serializable {
    private String entId;
    private String entName;
    private String pbxPhone;
    private String linkman;
    private String linkPhone;

    public String getEntId() {
        return entId;
    }

    public String getEntName() {
        return entName;
    }

    public String getPbxPhone() {
        return pbxPhone;
    }

    public String getLinkman() {
        return linkman;
    }

    /**
     * linkman and linkPhone are the only fields with setters. The id, name and PBX number keep
     * whatever value was filled in when the object was built.
     */
    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }
}
