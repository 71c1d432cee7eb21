/*
 * The bill of one day: date, minutes and counts of calls in and out.
 */
package com.talromex.entity;

/**
 * Not Serializable, unlike most of these entities.
 */
public class DailyBillListInfo {
    private String date;
    /**
     * The four figures are plain ints, so a day built with only a date reads 0 calls and 0 minutes
     * both in and out.
     */
    private int callInDuration;
    private int callOutDuration;
    private int callInCount;
    private int callOutCount;

    public String getDate() {
        return date;
    }

    public int getCallInDuration() {
        return callInDuration;
    }

    /**
     * callInDuration is the only figure with a setter. The outgoing duration and both counts can
     * only be read.
     */
    public void setCallInDuration(int callInDuration) {
        this.callInDuration = callInDuration;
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

    public DailyBillListInfo() {
    }

    /**
     * Sets only the date. Every duration and count stays 0 until something fills it.
     */
    public DailyBillListInfo(String date) {
        this.date = date;
    }
}
