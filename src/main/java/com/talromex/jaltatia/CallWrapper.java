/*
 * Wraps one SDK Call with the video state the call screens keep beside it: whether the call is a video
 * call, and whether the local and the remote video are active. SDKManager keeps one per call id.
 */
package com.talromex.jaltatia;

import com.jaltatia.clientservices.call.Call;

public class CallWrapper {

    private final Call call;
    private boolean videoCall;
    private boolean localVideoActive;
    private boolean remoteVideoActive;

    public CallWrapper(Call call) {
        this(call, false);
    }

    public CallWrapper(Call call, boolean isVideoCall) {
        this.call = call;
        this.videoCall = isVideoCall;
    }

    public Call getCall() {
        return call;
    }

    public boolean isVideoCall() {
        return videoCall;
    }

    public void setVideoCall(boolean videoCall) {
        this.videoCall = videoCall;
    }

    public void setLocalVideoActive(boolean localVideoActive) {
        this.localVideoActive = localVideoActive;
    }

    public void setRemoteVideoActive(boolean remoteVideoActive) {
        this.remoteVideoActive = remoteVideoActive;
    }
}
