/*
 * An extension: its id and number.
 */
package com.talromex.entity;

public class ExtPhoneInfo {
    private String extId;
    private String phone;

    public String getExtId() {
        return extId;
    }

    public String getPhone() {
        return phone;
    }
}
