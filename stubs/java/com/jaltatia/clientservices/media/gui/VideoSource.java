/*
 * Stand-in for the VoIP SDK: something video frames come from.
 */
package com.jaltatia.clientservices.media.gui;

public interface VideoSource {
}
