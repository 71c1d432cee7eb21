/*
 * Meeting screens: replies of adding attendees, conference status, ending, attendee list, holding
 * a conference, kicking out an attendee, changing an attendee's speaking state and the meeting
 * password.
 */
package com.talromex.iview;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.AttendeeList;
import com.talromex.entity.mvpResponse.HoldConference;
import com.talromex.entity.mvpResponse.MeetingPassword;
import com.talromex.entity.mvpResponse.MeetingStatus;

public interface IMeetingView extends IBaseView {
    void addAttendee(BaseBean baseBean);

    void conferenceStatus(MeetingStatus meetingStatus);

    void endConference(BaseBean baseBean);

    void changeAttendeeSpeakStatus(BaseBean baseBean);

    void getAttendeeList(AttendeeList attendeeList);

    void holdConference(HoldConference holdConference);

    void kickOut(BaseBean baseBean);

    void meetingPwdm(MeetingPassword meetingPassword);
}
