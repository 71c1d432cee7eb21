/*
 * Reply of conferenceHistoryDetail as seen by the meeting-history screen (no payload read there).
 * Server reply: respCode/respDesc from BaseBean, payload at top level as the server names it.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;

public class MeetingHistoryDetail extends BaseBean {
}
