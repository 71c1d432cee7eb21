/*
 * Loose reply of the AsyncTask requests (BaseRequestTask reads the JSON into it with Gson): every
 * field any of those commands answers with, plus the raw JSON (result) and the request timestamp
 * set by the task.
 */
package com.talromex.entity;

import java.util.List;

/**
 * One class serves every command, so any given reply leaves the fields it does not use null, 0 or
 * empty. Callers should read only what their command answers. Public fields can be read directly;
 * private ones only through their getters, as there are no setters.
 */
public class BaseResponse {
    public String respCode;
    public String respDesc;
    public String msgToken;
    public String sessionId;
    public String timestamp;
    public String result;
    public String callId;
    public CallBackEventData data;
    public List<MessageList> messageList;
    public List<Corpinhb> corpinhbList;
    public CorphbTransInfo corphbTransInfo;
    private String title;
    private String callerName;
    private String callerPhone;
    private String startTime;
    private String endTime;
    /**
     * These ints read 0 when the reply omits them, which looks the same as a real 0.
     */
    private int time;
    private int userCount;
    private int direction;
    private List<AttendeeHistoryInfo> attendeesHistoryList;
    private String conferenceNo;
    private String password;

    public String getRespCode() {
        return respCode;
    }

    public String getRespDesc() {
        return respDesc;
    }

    public String getResult() {
        return result;
    }

    public String getTitle() {
        return title;
    }

    public String getCallerName() {
        return callerName;
    }

    public String getCallerPhone() {
        return callerPhone;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getTime() {
        return time;
    }

    public int getUserCount() {
        return userCount;
    }

    public int getDirection() {
        return direction;
    }

    /**
     * The list is returned as held, null when the reply had none.
     */
    public List<AttendeeHistoryInfo> getAttendeesHistoryList() {
        return attendeesHistoryList;
    }

    public String getConferenceNo() {
        return conferenceNo;
    }

    public String getPassword() {
        return password;
    }
}
