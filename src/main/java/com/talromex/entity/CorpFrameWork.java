/*
 * A department or unit of the address book as the server sends it (code, name, enterprise,
 * counts), with the list state the screens keep on it: type (1 = unit), checked, has sub-
 * departments, and the download state of a unit's address book (downloading, failed, rate %, url,
 * auto-load).
 */
package com.talromex.entity;

import java.io.Serializable;

/**
 * CorphbInfo keeps one of these in a field, so serializing a CorphbInfo that has it set only works
 * because this class is Serializable too. No constructor is declared, so every field starts at
 * null, 0 or false.
 */
public class CorpFrameWork implements Serializable {
    private String deptCode;
    private String deptName;
    private String entId;
    /**
     * totalCorpFrame and unBindUserCount have getters only. Nothing shown here sets them, unlike
     * userCount, which has a setter.
     */
    private int totalCorpFrame;
    private int unBindUserCount;
    private int userCount;
    /**
     * This is a plain int with default 0. Only the value 1 has a stated meaning, so nothing here
     * checks or limits the others.
     */
    private int corpFrameWorkType;
    private boolean hasSubDepartment;
    private boolean checked;
    /**
     * downloading and downloadFailure are separate flags, and nothing here keeps them apart.
     * Whoever changes the download state must set both consistently, for example clearing
     * downloadFailure when a retry starts.
     */
    private boolean downloading;
    private boolean downloadFailure;
    private boolean autoLoadContact;
    /**
     * setRate stores whatever it is given without clamping. A caller that passes 120 or -1 gets
     * exactly that back from getRate.
     */
    private int rate;
    /**
     * Has a setter but no getter here, so other code cannot read it back through this class.
     */
    private String downloadUrl;

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public int getTotalCorpFrame() {
        return totalCorpFrame;
    }

    public int getUnBindUserCount() {
        return unBindUserCount;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public int getCorpFrameWorkType() {
        return corpFrameWorkType;
    }

    public void setCorpFrameWorkType(int corpFrameWorkType) {
        this.corpFrameWorkType = corpFrameWorkType;
    }

    public boolean isHasSubDepartment() {
        return hasSubDepartment;
    }

    public void setHasSubDepartment(boolean hasSubDepartment) {
        this.hasSubDepartment = hasSubDepartment;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public boolean isDownloadFailure() {
        return downloadFailure;
    }

    public void setDownloadFailure(boolean downloadFailure) {
        this.downloadFailure = downloadFailure;
    }

    public boolean isAutoLoadContact() {
        return autoLoadContact;
    }

    public void setAutoLoadContact(boolean autoLoadContact) {
        this.autoLoadContact = autoLoadContact;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
