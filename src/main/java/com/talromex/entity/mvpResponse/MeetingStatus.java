/*
 * Reply of conferenceStatus: "1" running, "2" ended. Server reply: respCode/respDesc from
 * BaseBean, payload at top level as the server names it.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;

public class MeetingStatus extends BaseBean {
    private String conferenceStatus;

    public String getConferenceStatus() {
        return conferenceStatus;
    }
}
