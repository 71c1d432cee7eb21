/*
 * An enterprise the user belongs to (as listed at login and in the enterprise chooser), plus
 * whether it is the chosen one.
 */
package com.talromex.entity;

import java.io.Serializable;

/**
 * Every field is set by the single full constructor. Only entId, entName, userId and the click
 * flag can be read back here.
 */
public class EnterListInfo implements Serializable {
    private String addr;
    private String areaCode;
    private String billPhone;
    private int certify;
    private int emailActive;
    private String entCode;
    private String entId;
    private String entName;
    private String linkPhone;
    private String linkman;
    private String pbxPhone;
    private String prefixCode;
    private int scale;
    /**
     * click is the only field that can change after construction, through setClick.
     */
    private boolean click;
    private String userId;
    private String userName;

    public String getEntId() {
        return entId;
    }

    public String getEntName() {
        return entName;
    }

    public boolean isClick() {
        return click;
    }

    /**
     * Changes only this entry. Keeping a single chosen enterprise means clearing click on the
     * others separately.
     */
    public void setClick(boolean click) {
        this.click = click;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Takes all sixteen values in declaration order, so a caller must match the order exactly.
     * Swapping two String arguments such as linkPhone and linkman compiles without error.
     */
    public EnterListInfo(String addr, String areaCode, String billPhone, int certify, int emailActive, String entCode, String entId, String entName,
                         String linkPhone, String linkman, String pbxPhone, String prefixCode, int scale, boolean click, String userId, String userName) {
        this.addr = addr;
        this.areaCode = areaCode;
        this.billPhone = billPhone;
        this.certify = certify;
        this.emailActive = emailActive;
        this.entCode = entCode;
        this.entId = entId;
        this.entName = entName;
        this.linkPhone = linkPhone;
        this.linkman = linkman;
        this.pbxPhone = pbxPhone;
        this.prefixCode = prefixCode;
        this.scale = scale;
        this.click = click;
        this.userId = userId;
        this.userName = userName;
    }
}
