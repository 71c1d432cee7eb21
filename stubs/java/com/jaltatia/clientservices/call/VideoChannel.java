/*
 * Stand-in for the VoIP SDK: a video channel of a call (the stand-in opens none).
 */
package com.jaltatia.clientservices.call;

public class VideoChannel {
    private final int channelId;
    private final MediaDirection negotiatedDirection;

    public VideoChannel(int channelId, MediaDirection negotiatedDirection) {
        this.channelId = channelId;
        this.negotiatedDirection = negotiatedDirection;
    }

    public int getChannelId() {
        return channelId;
    }

    public MediaDirection getNegotiatedDirection() {
        return negotiatedDirection;
    }
}
