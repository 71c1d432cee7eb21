/*
 * Stand-in for the VoIP SDK: result of a camera switch.
 */
package com.jaltatia.clientservices.media.capture;

public interface VideoCaptureCompletionHandler {

    void onSuccess();

    void onError(VideoCaptureException exception);
}
