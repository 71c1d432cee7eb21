/*
 * Stand-in for the VoIP SDK: the video engine front (listeners, CPU thresholds, DSCP, sinks and
 * sources); AndroidVideoInterface is the implementation in the tree.
 */
package com.jaltatia.clientservices.media;

import com.jaltatia.clientservices.media.gui.VideoSink;
import com.jaltatia.clientservices.media.gui.VideoSource;

public interface VideoInterface {

    void addListener(VideoInterfaceListener listener);

    void removeListener(VideoInterfaceListener listener);

    boolean enableCPUAdaptiveVideo(boolean value);

    boolean isThresholdAlreadyRegistered(CPUThresholdType type, CPUThresholdConfiguration returnedThreshold);

    boolean registerCPUThresholdConfig(CPUThresholdConfiguration threshold);

    boolean unRegisterCPUThresholdConfig(CPUThresholdType type);

    VideoSink getLocalVideoSink(int index);

    VideoSource getRemoteVideoSource(int index);

    boolean isVideoReceiving(int index);

    boolean setDscp(int dscp);
}
