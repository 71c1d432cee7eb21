/*
 * Request bodies under the names the meeting, member, template and settings presenters use; each
 * is the PampRequests body of the same command.
 */
package com.talromex.http;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Each method passes its arguments to PampRequests unchanged and in the same order. Because most
 * are Strings, two swapped arguments at a call site still compile and end up under the wrong keys.
 */
public class JsonParams {

    /**
     * The attendees are passed as one ready-made string and are not split or checked here.
     */
    public static String addAttendeeParams(String sessionId, String conferenceNo, String attendees) throws JSONException {
        return PampRequests.addAttendee(sessionId, conferenceNo, attendees);
    }

    /**
     * Here the password comes before the mobile numbers. In RequestParams.editUser it comes after
     * them, so the two orders are easy to confuse.
     */
    public static String addMemberParams(String sessionId, String userName, String departmentCode, String position,
                                         String password, String mobilePhone, String mobilePhone2, String mobilePhone3) throws JSONException {
        return PampRequests.addUser(sessionId, userName, departmentCode, position, password, mobilePhone, mobilePhone2, mobilePhone3);
    }

    public static String attendeeListParams(String sessionId, String conferenceNo) throws JSONException {
        return PampRequests.getAttendeeList(sessionId, conferenceNo);
    }

    /**
     * The call-card template body is the SMS template body (addSmsTemplate). There is no separate
     * call-card command.
     */
    public static String callCardTemplateParams(String sessionId, String content, String scenedesc) throws JSONException {
        return PampRequests.addSmsTemplate(sessionId, content, scenedesc);
    }

    public static String conferenceStatusParams(String sessionId, String conferenceNo) throws JSONException {
        return PampRequests.getConferenceStatus(sessionId, conferenceNo);
    }

    public static String endConferenceParams(String sessionId, String conferenceNo) throws JSONException {
        return PampRequests.endConference(sessionId, conferenceNo);
    }

    /**
     * Six strings in a fixed order: title, password, phone, username, attendees, all after the
     * session id.
     */
    public static String holdConferenceParams(String sessionId, String title, String password, String phone,
                                              String username, String attendees) throws JSONException {
        return PampRequests.holdConference(sessionId, title, password, phone, username, attendees);
    }

    /**
     * A kick-out names the attendee both by phone and by user id, and both go into the same body.
     */
    public static String kickOutParams(String sessionId, String conferenceNo, String attendeePhone, String userId) throws JSONException {
        return PampRequests.kickOut(sessionId, conferenceNo, attendeePhone, userId);
    }

    /**
     * Only the session id is needed, as for the menu list and random password bodies below.
     */
    public static String meetingPasswordParams(String sessionId) throws JSONException {
        return PampRequests.getMeetingPassword(sessionId);
    }

    public static String menuListParams(String sessionId) throws JSONException {
        return PampRequests.getMenuList(sessionId);
    }

    /**
     * This is the only body that takes a JSONArray. The department list is forwarded as the same
     * array object. The name dailoutType is kept as spelled.
     */
    public static String oneKeyBindPhoneParams(String sessionId, JSONArray departmentList, String extNoLength, String firstNumber,
                                               String recordStatus, String videoStatus, String dailoutType) throws JSONException {
        return PampRequests.oneKeyBindPhone(sessionId, departmentList, extNoLength, firstNumber, recordStatus, videoStatus, dailoutType);
    }

    /**
     * This builds the same body as RequestParams.getRandomPassword.
     */
    public static String randomPasswordParams(String sessionId) throws JSONException {
        return PampRequests.getRandomPassword(sessionId);
    }
}
