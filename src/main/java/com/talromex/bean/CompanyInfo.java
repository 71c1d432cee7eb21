/*
 * Holds the result of an enterprise lookup: a response code, a description and two serial ids,
 * plus a list of enterprise records kept as nested EnterListBean objects. Both classes are plain
 * mutable holders with one getter and one setter per field and no checks. Whatever fills them, by
 * hand or by a reflection-based JSON mapper, decides the values, since nothing here validates or
 * converts them.
 */
package com.talromex.bean;

import java.util.List;

/**
 * 企业获取
 */
public class CompanyInfo {

    /**
     * Response status fields are stored as given, and nothing here compares respCode or respDesc
     * with an expected value, so callers must do that themselves.
     */
    private String respCode;
    private String respDesc;
    /**
     * respSerialId and serialId are two separate strings with no link enforced between them, and
     * each stays null until it is set.
     */
    private String respSerialId;
    private String serialId;
    /**
     * Stays null until setEnterList runs, so callers must check for null before iterating rather
     * than assume an empty list.
     */
    private List<EnterListBean> enterList;

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * object.
     */
    public List<EnterListBean> getEnterList() {
        return enterList;
    }

    public String getRespCode() {
        return respCode;
    }

    public String getRespDesc() {
        return respDesc;
    }

    public String getRespSerialId() {
        return respSerialId;
    }

    public String getSerialId() {
        return serialId;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list are seen here too.
     */
    public void setEnterList(List<EnterListBean> enterList) {
        this.enterList = enterList;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public void setRespDesc(String respDesc) {
        this.respDesc = respDesc;
    }

    public void setRespSerialId(String respSerialId) {
        this.respSerialId = respSerialId;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    /**
     * A static nested class, so an enterprise record can be created without an enclosing
     * CompanyInfo instance.
     */
    public static class EnterListBean {

        private String userId;
        private String entId;
        private String entCode;
        private String entName;
        /**
         * The int fields entType, scale, certify and emailActive default to 0 when never set, so a
         * 0 cannot be told apart from a missing value.
         */
        private int entType;
        private String prefixCode;
        private String areaCode;
        private String addr;
        private int scale;
        private String userName;
        private int certify;
        private String linkPhone;
        private String linkman;
        private String pbxPhone;
        private String billPhone;
        private int emailActive;

        public String getAddr() {
            return addr;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public String getBillPhone() {
            return billPhone;
        }

        public int getCertify() {
            return certify;
        }

        public int getEmailActive() {
            return emailActive;
        }

        public String getEntCode() {
            return entCode;
        }

        public String getEntId() {
            return entId;
        }

        public String getEntName() {
            return entName;
        }

        public int getEntType() {
            return entType;
        }

        public String getLinkPhone() {
            return linkPhone;
        }

        public String getLinkman() {
            return linkman;
        }

        public String getPbxPhone() {
            return pbxPhone;
        }

        public String getPrefixCode() {
            return prefixCode;
        }

        public int getScale() {
            return scale;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setBillPhone(String billPhone) {
            this.billPhone = billPhone;
        }

        public void setCertify(int certify) {
            this.certify = certify;
        }

        public void setEmailActive(int emailActive) {
            this.emailActive = emailActive;
        }

        public void setEntCode(String entCode) {
            this.entCode = entCode;
        }

        public void setEntId(String entId) {
            this.entId = entId;
        }

        public void setEntName(String entName) {
            this.entName = entName;
        }

        public void setEntType(int entType) {
            this.entType = entType;
        }

        public void setLinkPhone(String linkPhone) {
            this.linkPhone = linkPhone;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }

        public void setPbxPhone(String pbxPhone) {
            this.pbxPhone = pbxPhone;
        }

        public void setPrefixCode(String prefixCode) {
            this.prefixCode = prefixCode;
        }

        public void setScale(int scale) {
            this.scale = scale;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
