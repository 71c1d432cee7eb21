/*
 * Stand-in for the VoIP SDK: platform version checks for the audio code.
 */
package com.jaltatia.clientservices.media;

import android.os.Build;

class JaltatiaAudioUtils {

    static boolean runningOnJellyBeanOrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }
}
