/*
 * Represents one application record: its id, add time, duration, applicant, status, reject reason,
 * validate time and auditor name, all exposed through plain getter/setter pairs.
 */
package com.talromex.entity.mvpResponse;

public class Apply {
    private String id;

    private String addTime;

    /**
     * The duration is a String, so nothing here checks that it is numeric.
     */
    private String duration;

    private String userName;

    /**
     * Int status that defaults to 0; this class gives no meaning to particular values.
     */
    private int status;

    /**
     * Null unless set; nothing ties it to the status value.
     */
    private String rejectReason;

    /**
     * Time values, here and in addTime, are kept as unparsed strings.
     */
    private String validateTime;

    private String auditUserName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public String getValidateTime() {
        return validateTime;
    }

    public void setValidateTime(String validateTime) {
        this.validateTime = validateTime;
    }

    public String getAuditUserName() {
        return auditUserName;
    }

    public void setAuditUserName(String auditUserName) {
        this.auditUserName = auditUserName;
    }
}
