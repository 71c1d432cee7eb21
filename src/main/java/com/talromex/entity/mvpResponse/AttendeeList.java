/*
 * Reply of attendeeList: the attendees of a running conference. Server reply: respCode/respDesc
 * from BaseBean, payload at top level as the server names it.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;
import com.talromex.entity.Attendee;
import java.util.List;

public class AttendeeList extends BaseBean {
    public List<Attendee> attendees;
}
