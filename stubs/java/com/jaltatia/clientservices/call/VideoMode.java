/*
 * Stand-in for the VoIP SDK: the video a call asks for.
 */
package com.jaltatia.clientservices.call;

public enum VideoMode {
    SEND_RECEIVE,
    RECEIVE_ONLY
}
