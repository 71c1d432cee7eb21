/*
 * Bill report screens: current month bills, current month durations and the bills of the last 30
 * days.
 */
package com.talromex.iview;

import com.talromex.entity.mvpResponse.LastThirtyBillList;
import com.talromex.entity.mvpResponse.MonthBillList;
import com.talromex.entity.mvpResponse.MonthDurationInfo;

public interface ICheckReportView extends IBaseView {
    void getCurrentMonthBillList(MonthBillList monthBillList);

    void getCurrentMonthDurationInfo(MonthDurationInfo monthDurationInfo);

    void getLast30DayBillList(LastThirtyBillList lastThirtyBillList);
}
