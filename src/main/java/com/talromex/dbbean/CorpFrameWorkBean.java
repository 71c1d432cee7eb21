/*
 * Holds one department node of the corporate structure: its code, name, parent code, sort order
 * and owning enterprise and user, plus two counters filled in separately. The seven-argument
 * constructor sets only those stored fields. totalCorpFrame and unBindUserCount start at 0 until
 * their setters run.
 */
package com.talromex.dbbean;

public class CorpFrameWorkBean {
    /**
     * Boxed Long, so it is null after the no-arg constructor until setId or the full constructor
     * assigns it.
     */
    private Long id;
    private long departmentOrder;
    private String deptCode;
    private String deptName;
    private String entId;
    String userId;
    String parentCode;

    public long getDepartmentOrder() {
        return departmentOrder;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getEntId() {
        return entId;
    }

    public Long getId() {
        return id;
    }

    public String getParentCode() {
        return parentCode;
    }

    public int getTotalCorpFrame() {
        return totalCorpFrame;
    }

    public int getUnBindUserCount() {
        return unBindUserCount;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Two overloads exist: an int argument such as 5 picks this one and widens to 5L, while a long
     * argument picks the one further down; both store the same field.
     */
    public void setDepartmentOrder(int departmentOrder) {
        this.departmentOrder = departmentOrder;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public void setTotalCorpFrame(int totalCorpFrame) {
        this.totalCorpFrame = totalCorpFrame;
    }

    public void setUnBindUserCount(int unBindUserCount) {
        this.unBindUserCount = unBindUserCount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Declared after the methods but still an ordinary instance field; neither constructor sets
     * it, so it stays 0 unless setTotalCorpFrame is called.
     */
    private int totalCorpFrame;//总公司数量
    private int unBindUserCount;//未绑定账号数量

    public CorpFrameWorkBean(Long id, long departmentOrder, String deptCode, String deptName, String entId, String userId, String parentCode) {
        this.id = id;
        this.departmentOrder = departmentOrder;
        this.deptCode = deptCode;
        this.deptName = deptName;
        this.entId = entId;
        this.userId = userId;
        this.parentCode = parentCode;
    }

    public void setDepartmentOrder(long departmentOrder) {
        this.departmentOrder = departmentOrder;
    }

    public CorpFrameWorkBean() {
    }
}
