/*
 * Stand-in for the VoIP SDK: the layer showing the local camera picture; it keeps whether the
 * picture is mirrored and counts the camera switches it was told of.
 */
package com.jaltatia.clientservices.media.gui;

public class VideoLayerLocal implements VideoSink {
    private boolean mirrored;
    private int rotations;

    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }

    public void setRotated() {
        rotations++;
    }
}
