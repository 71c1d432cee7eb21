/*
 * Stand-in for the speech SDK (com.alibaba.idst.nui): what NativeNui calls back. It pulls the
 * microphone audio through onNuiNeedAudioData, asks the app to open, pause or close its recorder
 * through onNuiAudioStateChanged and reports results and errors through onNuiEventCallback.
 */
package com.alibaba.idst.nui;

public interface INativeNuiCallback {
    void onNuiEventCallback(Constants.NuiEvent event, int resultCode, int arg2, KwsResult kwsResult, AsrResult asrResult);

    int onNuiNeedAudioData(byte[] buffer, int len);

    void onNuiAudioStateChanged(Constants.AudioState state);

    void onNuiAudioRMSChanged(float rms);

    void onNuiVprEventCallback(Constants.NuiVprEvent event);
}
