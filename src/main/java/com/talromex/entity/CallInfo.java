/*
 * A call record: caller and called with their names and avatars, direction (callFlag), result,
 * start time, record file, serial id, the other party's user id, type, name, avatar and card
 * status, plus list-only flags (title row, selected).
 */
package com.talromex.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java uses one computed from the class shape, and changing
 * the fields breaks earlier serialized records.
 */
public class CallInfo implements Serializable {
    private String serialId;
    private String caller;
    private String called;
    private String callerUserName;
    private String calledUserName;
    private String callerUserPic;
    private String calledUserPic;
    private String callUserName;
    /**
     * These ints are 0 until set. Nothing here checks their range.
     */
    private int callFlag;
    private int callResult;
    private String startTime;
    private String recordFilePath;
    private String userId;
    private int userType;
    private String userPic;
    private int cardStatus;
    /**
     * Both flags start false in a record built by the no-arg constructor.
     */
    private boolean title;
    private boolean onclick;

    public String getSerialId() {
        return serialId;
    }

    public String getCaller() {
        return caller;
    }

    public void setCaller(String caller) {
        this.caller = caller;
    }

    public String getCalled() {
        return called;
    }

    public void setCalled(String called) {
        this.called = called;
    }

    public String getCallerUserName() {
        return callerUserName;
    }

    public void setCallerUserName(String callerUserName) {
        this.callerUserName = callerUserName;
    }

    public String getCalledUserName() {
        return calledUserName;
    }

    public void setCalledUserName(String calledUserName) {
        this.calledUserName = calledUserName;
    }

    public String getCallerUserPic() {
        return callerUserPic;
    }

    public String getCalledUserPic() {
        return calledUserPic;
    }

    public String getCallUserName() {
        return callUserName;
    }

    public int getCallFlag() {
        return callFlag;
    }

    public void setCallFlag(int callFlag) {
        this.callFlag = callFlag;
    }

    public int getCallResult() {
        return callResult;
    }

    public void setCallResult(int callResult) {
        this.callResult = callResult;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getRecordFilePath() {
        return recordFilePath;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }

    public String getUserPic() {
        return userPic;
    }

    public int getCardStatus() {
        return cardStatus;
    }

    public boolean isTitle() {
        return title;
    }

    public void setTitle(boolean title) {
        this.title = title;
    }

    public boolean isOnclick() {
        return onclick;
    }

    public void setOnclick(boolean onclick) {
        this.onclick = onclick;
    }

    /**
     * Every String is null, every int 0 and both flags false until setters or deserialization fill
     * them.
     */
    public CallInfo() {
    }

    /** A title row of a call list: only the start time (the date shown) is set. */
    public CallInfo(boolean title, String startTime) {
        // The flag is stored as given, so passing false yields a plain record holding only a start
        // time.
        this.title = title;
        this.startTime = startTime;
    }

    /** A copy of another record. */
    public CallInfo(CallInfo other) {
        // All 18 fields are copied one by one. A field added to the class must get a line here, or
        // copies silently lose it. A null argument throws NullPointerException here. As every
        // field is a primitive or an immutable String, changing the copy, for example
        // setOnclick(true), leaves the original untouched.
        this.serialId = other.serialId;
        this.caller = other.caller;
        this.called = other.called;
        this.callerUserName = other.callerUserName;
        this.calledUserName = other.calledUserName;
        this.callerUserPic = other.callerUserPic;
        this.calledUserPic = other.calledUserPic;
        this.callUserName = other.callUserName;
        this.callFlag = other.callFlag;
        this.callResult = other.callResult;
        this.startTime = other.startTime;
        this.recordFilePath = other.recordFilePath;
        this.userId = other.userId;
        this.userType = other.userType;
        this.userPic = other.userPic;
        this.cardStatus = other.cardStatus;
        this.title = other.title;
        this.onclick = other.onclick;
    }
}
