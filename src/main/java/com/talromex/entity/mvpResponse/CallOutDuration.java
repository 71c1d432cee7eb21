/*
 * Carries a single int, used, which is 0 if never set.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;

public class CallOutDuration extends BaseBean {
    private int used;

    public int getUsed() {
        return used;
    }

    public void setUsed(int used) {
        this.used = used;
    }
}
