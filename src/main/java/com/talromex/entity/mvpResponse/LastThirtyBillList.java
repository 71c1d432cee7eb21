/*
 * Reply of last30DayBillList: the daily bills of the last 30 days. Server reply: respCode/respDesc
 * from BaseBean, payload at top level as the server names it.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;
import com.talromex.entity.DailyBillListInfo;
import java.util.List;

public class LastThirtyBillList extends BaseBean {
    public List<DailyBillListInfo> dailyBillList;
}
