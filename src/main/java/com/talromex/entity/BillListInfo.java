/*
 * One user's bill of a month: name, status, minutes and counts of calls in and out.
 */
package com.talromex.entity;

public class BillListInfo {
    private String userName;
    private String status;
    private int callInDuration;
    private int callOutDuration;
    private int callInCount;
    private int callOutCount;

    public String getUserName() {
        return userName;
    }

    public String getStatus() {
        return status;
    }

    public int getCallInDuration() {
        return callInDuration;
    }

    public int getCallOutDuration() {
        return callOutDuration;
    }

    public int getCallInCount() {
        return callInCount;
    }

    public int getCallOutCount() {
        return callOutCount;
    }

    public BillListInfo() {
    }

    public BillListInfo(String userName) {
        this.userName = userName;
    }
}
