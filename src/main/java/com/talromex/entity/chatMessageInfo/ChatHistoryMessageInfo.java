/*
 * Holds one chat history entry: the sender id, the message text, a time string and the told value.
 * All are public strings with matching accessors. The class implements Comparable, so instances
 * can be passed to sorting APIs.
 */
package com.talromex.entity.chatMessageInfo;

import androidx.annotation.NonNull;

public class ChatHistoryMessageInfo implements Comparable<ChatHistoryMessageInfo> {
    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTold() {
        return told;
    }

    public void setTold(String told) {
        this.told = told;
    }

    public String fromId;
    public String message;
    /**
     * The time is kept as text; this class does not parse it or order anything by it.
     */
    public String time;
    public String told;

    @Override
    public int compareTo(@NonNull ChatHistoryMessageInfo o) {
        return -1;
    }
}
