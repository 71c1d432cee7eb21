/*
 * An attendee of a conference: name, phone, user id and type, status ("online", "waiting"...), the
 * conference user id, avatar, microphone state and whether the hand is raised.
 */
package com.talromex.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java uses one computed from the class shape. Adding or
 * removing fields makes earlier serialized forms unreadable.
 */
public class Attendee implements Serializable {
    private String attendeeName;
    private String attendeePhone;
    private String userId;
    private int userType;
    private String status;
    private String conferenceUserId;
    private String imgPath;
    private int attendeeTalkStatus;
    private int oppAttendeeTalkStatus;
    /**
     * The three int fields read 0 whenever the source left them out.
     */
    private int handUp;

    public String getAttendeeName() {
        return attendeeName;
    }

    public String getAttendeePhone() {
        return attendeePhone;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }

    public String getStatus() {
        return status;
    }

    public String getConferenceUserId() {
        return conferenceUserId;
    }

    public String getImgPath() {
        return imgPath;
    }

    public int getAttendeeTalkStatus() {
        return attendeeTalkStatus;
    }

    public int getOppAttendeeTalkStatus() {
        return oppAttendeeTalkStatus;
    }

    public int getHandUp() {
        return handUp;
    }

    /**
     * There are no setters. Fields are filled only by these constructors or by code that writes
     * fields directly, such as reflection-based deserialization.
     */
    public Attendee() {
    }

    /**
     * Only the name and phone are set. Status, ids and the other fields stay null or 0.
     */
    public Attendee(String attendeeName, String attendeePhone) {
        this.attendeeName = attendeeName;
        this.attendeePhone = attendeePhone;
    }
}
