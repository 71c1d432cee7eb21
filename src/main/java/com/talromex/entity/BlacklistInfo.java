/*
 * A black-list entry: the number and who submitted it.
 */
package com.talromex.entity;

import java.io.Serializable;

public class BlacklistInfo implements Serializable {
    private String phone;
    private String submitterUserName;

    public String getPhone() {
        return phone;
    }

    public String getSubmitterUserName() {
        return submitterUserName;
    }
}
