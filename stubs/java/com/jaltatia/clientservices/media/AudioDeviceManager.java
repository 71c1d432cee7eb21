/*
 * Stand-in for the VoIP SDK: the base of the audio device managers (AndroidDeviceManager is the
 * one in the tree). It reports device events through AudioDeviceNotifier and declares the
 * operations a manager carries out on the audio route.
 */
package com.jaltatia.clientservices.media;

import java.util.List;

abstract class AudioDeviceManager extends AudioDeviceNotifier {

    abstract AudioDevice getActiveDevice();

    abstract List<AudioDevice> getDevices();

    abstract AudioMode getMode();

    abstract AudioDevice getUserRequestedDevice();

    abstract void onCodecTypeChanged(boolean isWB);

    abstract void setPlaybackStateOn(boolean isOn, int sampleHz);

    abstract void setRecordingStateOn(boolean isOn, int sampleHz);

    public abstract boolean isYieldBluetoothOnPhoneCall();

    abstract void setMode(AudioMode mode);

    abstract boolean setUserRequestedDevice(AudioDevice userRequestedDevice);

    public abstract boolean setYieldBluetoothOnPhoneCall(boolean yieldBluetoothOnPhoneCall);

    abstract boolean shutdown();

    public abstract boolean yieldBluetooth();
}
