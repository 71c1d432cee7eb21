/*
 * Reply of holdConference: the number of the conference that was started. Server reply:
 * respCode/respDesc from BaseBean, payload at top level as the server names it.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;

public class HoldConference extends BaseBean {
    public String conferenceNo;
}
