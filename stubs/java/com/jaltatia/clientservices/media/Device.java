/*
 * Stand-in for the VoIP SDK: device-level controls (voice monitoring target, background state);
 * AndroidDevice is the implementation in the tree.
 */
package com.jaltatia.clientservices.media;

public interface Device {

    void disableVmon();

    void enableVmon(String address, int port);

    void setApplicationBackgroundStatus(boolean isBackground);
}
