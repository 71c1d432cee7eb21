/*
 * Stand-in for the VoIP SDK: a conference participant (the stand-in holds no conferences).
 */
package com.jaltatia.clientservices.call.conference;

public interface Participant {
}
