/*
 * Stand-in for the VoIP SDK: whether the platform offers each audio effect AudioEffectNative
 * can apply (asked of android.media.audiofx).
 */
package com.jaltatia.clientservices.media;

import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;

class JaltatiaAudioEffects {

    static boolean canUseAcousticEchoCanceler() {
        return AcousticEchoCanceler.isAvailable();
    }

    static boolean canUseAutomaticGainControl() {
        return AutomaticGainControl.isAvailable();
    }

    static boolean canUseNoiseSuppressor() {
        return NoiseSuppressor.isAvailable();
    }
}
