/*
 * Stand-in for the VoIP SDK: the platform audio modes (android.media.AudioManager MODE_*), with
 * their int values both ways.
 */
package com.jaltatia.clientservices.media;

import android.media.AudioManager;

public enum AudioMode {
    NORMAL(AudioManager.MODE_NORMAL),
    RINGTONE(AudioManager.MODE_RINGTONE),
    IN_CALL(AudioManager.MODE_IN_CALL),
    IN_COMMUNICATION(AudioManager.MODE_IN_COMMUNICATION);

    private final int value;

    AudioMode(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    /**
     * The mode with this platform value, or null for a value outside the four above.
     */
    public static AudioMode fromInt(int value) {
        for (AudioMode mode : values()) {
            if (mode.value == value) {
                return mode;
            }
        }
        return null;
    }
}
