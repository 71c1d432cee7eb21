/*
 * Stand-in for the VoIP SDK: which way media of a channel flows.
 */
package com.jaltatia.clientservices.call;

public enum MediaDirection {
    SEND_RECEIVE,
    SEND_ONLY,
    RECEIVE_ONLY
}
