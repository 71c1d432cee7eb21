/*
 * Reply of monthBillList: the daily bills of one month. Server reply: respCode/respDesc from
 * BaseBean, payload at top level as the server names it.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;
import com.talromex.entity.DailyBillListInfo;
import java.util.List;

public class HistoryMonthBillList extends BaseBean {
    public List<DailyBillListInfo> dailyBillList;
}
