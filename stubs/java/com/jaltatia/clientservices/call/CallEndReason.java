/*
 * Stand-in for the VoIP SDK: why a call ended (this side hung up, or this side denied it).
 */
package com.jaltatia.clientservices.call;

public enum CallEndReason {
    ENDED_LOCALLY,
    DENIED
}
