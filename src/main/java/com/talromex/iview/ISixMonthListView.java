/*
 * Bill history screen: the bills of one month.
 */
package com.talromex.iview;

import com.talromex.entity.mvpResponse.HistoryMonthBillList;

public interface ISixMonthListView extends IBaseView {
    void monthBillList(HistoryMonthBillList historyMonthBillList);
}
