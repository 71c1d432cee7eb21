/*
 * Stand-in for the VoIP SDK: told when the video at an index stops or resumes.
 */
package com.jaltatia.clientservices.media;

public interface VideoInterfaceListener {

    void onVideoInactive(int index);

    void onVideoResumed(int index);
}
