/*
 * Stand-in for the VoIP SDK: the video directions a call allows (the stand-in carries no video).
 */
package com.jaltatia.clientservices.call;

public enum AllowedVideoDirection {
}
