/*
 * State of a call-back call as the server reports it (response "Success" when connected, reason
 * codes otherwise).
 */
package com.talromex.entity;

public class CallBackEventData {
    private String response;
    private String reason;

    public String getResponse() {
        return response;
    }

    public String getReason() {
        return reason;
    }
}
