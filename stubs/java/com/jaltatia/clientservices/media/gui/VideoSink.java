/*
 * Stand-in for the VoIP SDK: something video frames are drawn into.
 */
package com.jaltatia.clientservices.media.gui;

public interface VideoSink {
}
