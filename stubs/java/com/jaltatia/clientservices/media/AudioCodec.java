/*
 * Stand-in for the VoIP SDK: the audio codecs a client may offer.
 */
package com.jaltatia.clientservices.media;

public enum AudioCodec {
    G711A
}
