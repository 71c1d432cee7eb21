/*
 * A failed request as the presenters see it: the message to show (public field, read directly)
 * and a code, the HTTP status or -1 when no reply came back.
 */
package com.talromex.http;

public class ResponseThrowable extends Exception {

    public int code;
    public String message;

    public ResponseThrowable(Throwable cause, int code, String message) {
        super(message, cause);
        this.code = code;
        this.message = message;
    }
}
