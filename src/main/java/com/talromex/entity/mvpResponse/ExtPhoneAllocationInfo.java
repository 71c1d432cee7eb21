/*
 * Reply of extPhoneAllocationInfo: how many extensions are used and unused. Server reply:
 * respCode/respDesc from BaseBean, payload at top level as the server names it.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;

public class ExtPhoneAllocationInfo extends BaseBean {
    public int usedCount;
    public int unUsedCount;
}
