/*
 * Reply of conferenceHistory: past meetings, searched by date (history) or by title
 * (titleHistory). Server reply: respCode/respDesc from BaseBean, payload at top level as the
 * server names it.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;
import com.talromex.entity.HistoryItem;
import java.util.List;

public class MeetingList extends BaseBean {
    public List<HistoryItem> history;
    public List<HistoryItem> titleHistory;
}
