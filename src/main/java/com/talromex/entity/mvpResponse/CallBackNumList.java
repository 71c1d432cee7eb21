/*
 * Wraps a list of CallBackNumListInfo. The list is held in a field named data, while the accessors
 * use the name callBackNumListInfos; both refer to the same list.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;
import com.talromex.entity.CallBackNumListInfo;

import java.util.List;

public class CallBackNumList extends BaseBean {
    private List<CallBackNumListInfo> data;

    public List<CallBackNumListInfo> getCallBackNumListInfos() {
        return this.data;
    }

    public void setCallBackNumListInfos(List<CallBackNumListInfo> callBackNumListInfos) {
        this.data = callBackNumListInfos;
    }
}
