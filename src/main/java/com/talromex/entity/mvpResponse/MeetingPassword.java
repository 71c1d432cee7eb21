/*
 * Reply of meetingPassword: the password for a new meeting. Server reply: respCode/respDesc from
 * BaseBean, payload at top level as the server names it.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;

public class MeetingPassword extends BaseBean {
    public String password;
}
