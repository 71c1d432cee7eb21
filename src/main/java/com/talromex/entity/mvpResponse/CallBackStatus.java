/*
 * Reply of getUserStatus: the user's call settings (callbackstatus 0 = direct call). Server reply:
 * respCode/respDesc from BaseBean, payload at top level as the server names it.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;

public class CallBackStatus extends BaseBean {
    public int callbackstatus;
}
