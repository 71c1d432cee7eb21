/*
 * Carries the call-out minutes: used, and total (the minutes granted); each is 0 if never set.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;

public class CallOutDuration extends BaseBean {
    private int used;
    private int total;

    public int getUsed() {
        return used;
    }

    public void setUsed(int used) {
        this.used = used;
    }

    public int getTotal() {
        return total;
    }
}
