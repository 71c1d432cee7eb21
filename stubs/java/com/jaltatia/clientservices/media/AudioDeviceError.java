/*
 * Stand-in for the VoIP SDK: audio device failures reported to AudioDeviceListener.
 */
package com.jaltatia.clientservices.media;

public enum AudioDeviceError {
    BLUETOOTH_SCO_FAILED
}
