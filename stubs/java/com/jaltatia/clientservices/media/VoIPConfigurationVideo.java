/*
 * Stand-in for the VoIP SDK: video settings of a client (the app keeps the defaults).
 */
package com.jaltatia.clientservices.media;

public class VoIPConfigurationVideo {
}
