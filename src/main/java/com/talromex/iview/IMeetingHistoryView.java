/*
 * Meeting history screens: a page of past meetings, the attendees and the details of one meeting.
 */
package com.talromex.iview;

import com.talromex.entity.mvpResponse.AttendeeList;
import com.talromex.entity.mvpResponse.MeetingHistoryDetail;
import com.talromex.entity.mvpResponse.MeetingList;

public interface IMeetingHistoryView extends IBaseView {
    void getMeetingList(MeetingList meetingList);

    void getAttendeeList(AttendeeList attendeeList);

    void meetingHistoryDetail(MeetingHistoryDetail meetingHistoryDetail);
}
