/*
 * Stand-in for the VoIP SDK: why a call or a call request failed.
 */
package com.jaltatia.clientservices.call;

public class CallException extends Exception {

    public CallException(String error) {
        super(error);
    }

    public String getError() {
        return getMessage();
    }
}
