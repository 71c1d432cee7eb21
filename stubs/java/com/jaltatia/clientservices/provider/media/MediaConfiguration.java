/*
 * Stand-in for the VoIP SDK: the audio and video settings of a client.
 */
package com.jaltatia.clientservices.provider.media;

import com.jaltatia.clientservices.media.VoIPConfigurationAudio;
import com.jaltatia.clientservices.media.VoIPConfigurationVideo;

public class MediaConfiguration {
    private VoIPConfigurationAudio audio;
    private VoIPConfigurationVideo video;

    public void setVoIPConfigurationAudio(VoIPConfigurationAudio audio) {
        this.audio = audio;
    }

    public void setVoIPConfigurationVideo(VoIPConfigurationVideo video) {
        this.video = video;
    }
}
