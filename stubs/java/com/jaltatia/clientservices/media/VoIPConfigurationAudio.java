/*
 * Stand-in for the VoIP SDK: audio settings of a client (the codec list it offers).
 */
package com.jaltatia.clientservices.media;

import java.util.List;

public class VoIPConfigurationAudio {
    private List<AudioCodec> audioCodecList;

    public void setAudioCodecList(List<AudioCodec> audioCodecList) {
        this.audioCodecList = audioCodecList;
    }
}
