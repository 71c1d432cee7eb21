/*
 * A past meeting: number, title, convener, dates, attendee count, type and attendees.
 */
package com.talromex.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing this also needs every Attendee in attendeesInfo to be Serializable. There is no
 * constructor, so fields start null or 0.
 */
public class HistoryItem implements Serializable {
    private String conferenceNo;
    private String title;
    private String convokeName;
    private String convokePhone;
    private String startDate;
    private String endDate;
    /**
     * attendeeCount is stored separately from attendeesInfo. Nothing here keeps it equal to the
     * list size, so the two can differ.
     */
    private int attendeeCount;
    private int conferenceType;
    /**
     * Can be null until setAttendeesInfo is called. The setter keeps the given list reference, so
     * later changes to that list show up here.
     */
    private List<Attendee> attendeesInfo;

    public String getConferenceNo() {
        return conferenceNo;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Title, convener name and phone, and attendees have setters. The meeting number, dates, count
     * and type can only be read.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getConvokeName() {
        return convokeName;
    }

    public void setConvokeName(String convokeName) {
        this.convokeName = convokeName;
    }

    public String getConvokePhone() {
        return convokePhone;
    }

    public void setConvokePhone(String convokePhone) {
        this.convokePhone = convokePhone;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getAttendeeCount() {
        return attendeeCount;
    }

    public int getConferenceType() {
        return conferenceType;
    }

    public List<Attendee> getAttendeesInfo() {
        return attendeesInfo;
    }

    public void setAttendeesInfo(List<Attendee> attendeesInfo) {
        this.attendeesInfo = attendeesInfo;
    }
}
