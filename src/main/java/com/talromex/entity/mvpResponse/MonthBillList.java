/*
 * Reply of currentMonthBillList: the per-user bills of the month. Server reply: respCode/respDesc
 * from BaseBean, payload at top level as the server names it.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;
import com.talromex.entity.BillListInfo;
import java.util.List;

public class MonthBillList extends BaseBean {
    private List<BillListInfo> billList;

    public List<BillListInfo> getBillList() {
        return billList;
    }
}
