/*
 * Reply of currentMonthDurationInfo: minutes called in and out and the package minutes. Server
 * reply: respCode/respDesc from BaseBean, payload at top level as the server names it.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;

public class MonthDurationInfo extends BaseBean {
    private int callInDuration;
    private int callOutDuration;
    private int packageDurtaion;

    public int getCallInDuration() {
        return callInDuration;
    }

    public int getCallOutDuration() {
        return callOutDuration;
    }

    public int getPackageDurtaion() {
        return packageDurtaion;
    }
}
