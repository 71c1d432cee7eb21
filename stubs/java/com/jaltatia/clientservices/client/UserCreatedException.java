/*
 * Stand-in for the VoIP SDK: why Client.createUser made no user.
 */
package com.jaltatia.clientservices.client;

public class UserCreatedException extends Exception {

    public enum FailureReason {
        CLIENT_SHUT_DOWN
    }

    private final FailureReason failureReason;

    public UserCreatedException(FailureReason failureReason) {
        super(failureReason.toString());
        this.failureReason = failureReason;
    }

    public FailureReason getFailureReason() {
        return failureReason;
    }
}
