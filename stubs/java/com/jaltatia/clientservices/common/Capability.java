/*
 * Stand-in for the VoIP SDK: whether an operation on a call is allowed now, and why not when it
 * is not.
 */
package com.jaltatia.clientservices.common;

public class Capability {

    /**
     * Why an operation is refused: the stand-in carries no video (NOT_SUPPORTED), or the call is
     * not in a state that allows it, e.g. unhold on a call that is not held (INVALID_STATE).
     */
    public enum DenialReason {
        NOT_SUPPORTED,
        INVALID_STATE
    }

    private final DenialReason denialReason;

    /**
     * @param denialReason null for an allowed operation
     */
    public Capability(DenialReason denialReason) {
        this.denialReason = denialReason;
    }

    public boolean isAllowed() {
        return denialReason == null;
    }

    public DenialReason getDenialReason() {
        return denialReason;
    }
}
