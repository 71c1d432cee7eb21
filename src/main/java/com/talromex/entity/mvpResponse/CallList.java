/*
 * Reply of searchCallList / userCallList: a page of call records. Server reply: respCode/respDesc
 * from BaseBean, payload at top level as the server names it.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;
import com.talromex.entity.CallInfo;
import java.util.List;

public class CallList extends BaseBean {
    private List<CallInfo> callList;

    public List<CallInfo> getCallList() {
        return callList;
    }
}
