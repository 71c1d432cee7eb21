/*
 * Stand-in for the VoIP SDK: a camera capture failure.
 */
package com.jaltatia.clientservices.media.capture;

public class VideoCaptureException extends Exception {

    public VideoCaptureException(String message) {
        super(message);
    }

    public VideoCaptureException(String message, Throwable cause) {
        super(message, cause);
    }
}
