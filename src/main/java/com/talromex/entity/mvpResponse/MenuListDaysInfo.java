/*
 * A day on which a voice menu plays.
 */
package com.talromex.entity.mvpResponse;

import java.io.Serializable;

public class MenuListDaysInfo implements Serializable {
    private String value;

    public String getValue() {
        return value;
    }
}
