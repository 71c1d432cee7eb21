/*
 * A call from the device call log: number, name, date (ms), type (CallLog type), whether it was
 * answered, and whether the row is a title.
 */
package com.talromex.entity;

import java.io.Serializable;

public class CallLogInfo implements Serializable {
    private String number;
    private String name;
    private long date;
    public int type;
    private boolean callLogState;
    private boolean title;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isCallLogState() {
        return callLogState;
    }

    public boolean isTitle() {
        return title;
    }

    public void setTitle(boolean title) {
        this.title = title;
    }
}
