/*
 * Stand-in for the VoIP SDK: receives the audio device events that AudioDeviceNotifier delivers
 * on the main thread.
 */
package com.jaltatia.clientservices.media;

import java.util.List;

public interface AudioDeviceListener {

    void onAudioDeviceChanged(AudioDevice device);

    void onAudioDeviceError(AudioDeviceError error);

    void onAudioDeviceListChanged(List<AudioDevice> devices, boolean activeDeviceChanged);
}
