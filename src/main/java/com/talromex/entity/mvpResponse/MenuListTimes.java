/*
 * A time range in which a voice menu plays.
 */
package com.talromex.entity.mvpResponse;

import java.io.Serializable;

public class MenuListTimes implements Serializable {
    private String beginTime;
    private String endTime;

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
