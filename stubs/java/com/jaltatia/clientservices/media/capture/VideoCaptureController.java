/*
 * Stand-in for the VoIP SDK: the app's handle on the device cameras. hasVideoCamera asks
 * android.hardware.Camera whether a camera faces the given way.
 */
package com.jaltatia.clientservices.media.capture;

import android.hardware.Camera;

public class VideoCaptureController {

    /**
     * Capture parameters handed to a capturer (the stand-in captures nothing, so it holds none).
     */
    public static class Params {
    }

    public boolean hasVideoCamera(VideoCamera camera) throws VideoCaptureException {
        if (camera == null) {
            throw new VideoCaptureException("Does not support unspecified camera type");
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == camera.facing) {
                return true;
            }
        }
        return false;
    }
}
