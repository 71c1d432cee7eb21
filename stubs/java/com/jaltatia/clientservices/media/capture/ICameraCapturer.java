/*
 * Stand-in for the VoIP SDK: what a camera capturer offers (CameraCapturer is the one in the
 * tree).
 */
package com.jaltatia.clientservices.media.capture;

import com.jaltatia.clientservices.media.gui.VideoLayerLocal;
import com.jaltatia.clientservices.media.gui.VideoSource;

interface ICameraCapturer {

    int getMeasuredCaptureFrameRate();

    int getMeasuredDeliverFrameRate();

    int getRequestedCaptureFrameRate();

    int getRequestedDeliverFrameRate();

    VideoCaptureController.Params getParams();

    void setParams(VideoCaptureController.Params params);

    VideoSource getVideoSource();

    boolean hasVideoCamera(VideoCamera camera) throws VideoCaptureException;

    void setBlurBars(boolean blurBars);

    void setLocalVideoLayer(VideoLayerLocal layer);

    void useVideoCamera(VideoCamera camera, VideoCaptureCompletionHandler completionHandler);
}
