/*
 * An attendee of a past conference: name, phone, join time and minutes attended.
 */
package com.talromex.entity;

public class AttendeeHistoryInfo {
    private String name;
    private String phone;
    private String inTime;
    private int time;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getInTime() {
        return inTime;
    }

    public int getTime() {
        return time;
    }
}
