/*
 * Reply of phoneAllCallList: a page of the calls with one number and the total count. Server
 * reply: respCode/respDesc from BaseBean, payload at top level as the server names it.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;
import com.talromex.entity.CallInfo;
import java.util.List;

public class PhoneAllCallList extends BaseBean {
    private List<CallInfo> callList;
    private int total;

    public List<CallInfo> getCallList() {
        return callList;
    }

    public int getTotal() {
        return total;
    }
}
