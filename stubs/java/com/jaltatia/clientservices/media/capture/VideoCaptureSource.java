/*
 * Stand-in for the VoIP SDK: the video source a capturer feeds; it keeps the settings it is
 * given (blur bars, local sink, device and camera rotation) and drops the sink on destroy.
 */
package com.jaltatia.clientservices.media.capture;

import com.jaltatia.clientservices.media.gui.VideoLayerLocal;
import com.jaltatia.clientservices.media.gui.VideoSource;

class VideoCaptureSource implements VideoSource {
    private boolean blurBars;
    private VideoLayerLocal localVideoSink;
    private int deviceRotation;
    private int cameraRotation;

    void setBlurBars(boolean blurBars) {
        this.blurBars = blurBars;
    }

    void setLocalVideoSink(VideoLayerLocal sink) {
        this.localVideoSink = sink;
    }

    void setVideoDeviceRotation(int deviceRotation, int cameraRotation) {
        this.deviceRotation = deviceRotation;
        this.cameraRotation = cameraRotation;
    }

    void destroy() {
        localVideoSink = null;
    }
}
