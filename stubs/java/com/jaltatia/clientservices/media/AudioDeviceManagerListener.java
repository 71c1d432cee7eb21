/*
 * Stand-in for the VoIP SDK: what an audio device manager tells its owner (the active device
 * changed; mute the audio while the route is unsafe).
 */
package com.jaltatia.clientservices.media;

interface AudioDeviceManagerListener {

    void onActiveDeviceChanged(AudioDevice device);

    void setSafeMute(boolean safeMute);
}
