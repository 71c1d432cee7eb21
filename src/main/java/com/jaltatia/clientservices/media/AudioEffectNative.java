/*
 * Manages three platform audio effects (automatic gain control, noise suppression and echo
 * cancellation) for a single audio session ID. setAudioSessionId must be called before any start
 * method, because each start acts only when the device supports the effect and the ID is not -1.
 * Changing the ID, or calling shutdown, runs stop, which disables and releases every effect so the
 * next start creates new ones for the current session. Each start creates its effect on first use,
 * enables it, and on any failure calls the matching stop so no half-started effect stays cached.
 * The start and stop methods are synchronized on the instance; setAudioSessionId, shutdown and
 * stop are not.
 */
package com.jaltatia.clientservices.media;

import android.annotation.SuppressLint;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;

/**
 * Applies platform audio effects (noise suppression, echo cancellation, and automatic gain control) to an audio session.
 */
class AudioEffectNative
{
    private static final Logger mLog = Logger.getInstance(AudioEffectNative.class);

    /**
     * The session ID of the audio track to affect, or -1 if none.
     */
    private int                       mSessionId;
    /**
     * The instance of the echo canceler native object.
     */
    private AcousticEchoCanceler mEchoCanceller;
    /**
     * The instance of the automatic gain control native object.
     */
    private AutomaticGainControl mAutomaticGainControl;
    /**
     * The instance of the noise suppressor native object.
     */
    private NoiseSuppressor  mNoiseSuppressor;

    /**
     * The constructor.
     */
    AudioEffectNative()
    {
        mLog.logD("AudioEffectNative", "startup");
        // -1 means no session; every start method returns false until a real ID is set.
        this.mSessionId = -1;
        this.mEchoCanceller = null;
        this.mAutomaticGainControl = null;
        this.mNoiseSuppressor = null;
    }

    /**
     * Used to determine if the device is running an Android version that supports the audio effects.
     *
     * @return true in case it's supported by the running device
     */
    public boolean deviceSupportsAudioEffects()
    {
        // All three has... checks pass through this API-level gate before they ask
        // JaltatiaAudioEffects.
        return JaltatiaAudioUtils.runningOnJellyBeanOrHigher();
    }

    /**
     * Used to determine if the device supports the automatic gain control audio effect.
     *
     * @return true in case it supports an automatic gain control on a call, otherwise false
     */
    @SuppressLint("NewApi")
    public boolean hasAutomaticGainControl()
    {
        // The API-level check runs first, so JaltatiaAudioEffects is queried only when it passes; the
        // result is logged on every call.
        boolean canUseAutomaticGainControl = this.deviceSupportsAudioEffects() && JaltatiaAudioEffects.canUseAutomaticGainControl();

        mLog.logI("hasAutomaticGainControl", "= {0}", canUseAutomaticGainControl);

        return canUseAutomaticGainControl;
    }

    /**
     * Used to determine if the device supports the acoustic echo cancellation audio effect.
     *
     * @return true if it's supported, otherwise false
     */
    @SuppressLint("NewApi")
    public boolean hasEchoCancellation()
    {
        boolean canUseAcousticEchoCanceler = this.deviceSupportsAudioEffects() && JaltatiaAudioEffects.canUseAcousticEchoCanceler();

        mLog.logI("hasEchoCancellation", "= {0}", canUseAcousticEchoCanceler);

        return canUseAcousticEchoCanceler;
    }

    /**
     * Used to determine if the device supports the noise suppression audio effect.
     *
     * @return true if it is supported on the running phone, otherwise false
     */
    @SuppressLint("NewApi")
    public boolean hasNoiseSuppression()
    {
        boolean canUseNoiseSuppressor = this.deviceSupportsAudioEffects() && JaltatiaAudioEffects.canUseNoiseSuppressor();

        mLog.logI("hasNoiseSuppression", "= {0}", canUseNoiseSuppressor);

        return canUseNoiseSuppressor;
    }

    /**
     * Sets the session ID for the audio track that the audio effects in this class should be applied to.
     * This must be set before the audio effects can be started.
     * If the session ID changes, all enabled audio effects are stopped.
     *
     * @param pSessionId the session ID of the audio track.
     */
    public void setAudioSessionId(int pSessionId)
    {
        mLog.logD("setAudioSessionId", ": {0}", pSessionId);
        // Setting the same ID again does nothing and leaves running effects in place; only a
        // different ID tears them down.
        if (this.mSessionId != pSessionId)
        {
            // Effects bound to the old session are released.
            this.mSessionId = pSessionId;
            // stop runs after the new ID is stored, so any effect started later is created for the
            // new session, not the old one.
            this.stop();
        }
    }

    /**
     * Clears the session ID and disables all audio effects.
     */
    public void shutdown()
    {
        mLog.logD("shutdown", "");

        // With the ID back at -1, later start calls return false until a new session ID is set.
        this.mSessionId = -1;
        this.stop();
    }

    /**
     * Enables automatic gain control, if the device supports it and a session ID is set.
     *
     * @return true if it was enabled.
     */
    @SuppressLint("NewApi")
    synchronized public boolean startAutomaticGainControl()
    {
        boolean startedAutomaticGainControl = false;

        // Both the capability and a session ID are required; if either is missing this returns
        // false without touching any effect object.
        if (this.hasAutomaticGainControl() && this.mSessionId != -1)
        {
            // An existing object is reused, so a second start only re-enables it and does not
            // create another one.
            if (this.mAutomaticGainControl == null)
            {
                try
                {
                    mLog.logD("startAutomaticGainControl", "creating native object");
                    // create can throw or return null; either way the field stays null and control
                    // falls to the hardware-unavailable branch.
                    this.mAutomaticGainControl = AutomaticGainControl.create(this.mSessionId);
                }
                catch (Exception createException)
                {
                    mLog.logE("startAutomaticGainControl", "creating native object exception {0}", createException);
                    this.mAutomaticGainControl = null;
                }
            }

            if (this.mAutomaticGainControl != null)
            {
                mLog.logI("startAutomaticGainControl", "");
                int enableError = this.mAutomaticGainControl.setEnabled(true); // Returns "AudioEffect.SUCCESS" (0) if successful, or an error if one occurs.
                // Any non-zero code counts as failure: it is logged, and started stays false.
                if (enableError == 0)
                {
                    startedAutomaticGainControl = true;
                }
                else
                {
                    mLog.logE("startAutomaticGainControl", "hardware failure code: {0}", enableError);
                }
            }
            else
            {
                mLog.logE("startAutomaticGainControl", "hardware unavailable");
            }

            if (!startedAutomaticGainControl)
            {
                // On failure this disables and releases any created object and clears the field,
                // so the next start tries a fresh create.
                this.stopAutomaticGainControl();
            }
        }

        // Report whether automatic gain control was started.
        return startedAutomaticGainControl;
    }

    /**
     * Enables echo cancellation, if the device supports it and a session ID is set.
     *
     * @return true if it was enabled.
     */
    @SuppressLint("NewApi")
    synchronized public boolean startEchoCancellation()
    {
        boolean startedEchoCancellation = false;

        if (this.hasEchoCancellation() && this.mSessionId != -1)
        {
            if (this.mEchoCanceller == null)
            {
                try
                {

                    mLog.logD("startEchoCancellation", "creating native object");
                    // Bound to whatever mSessionId holds now; if the session changes later,
                    // setAudioSessionId discards this object through stop.
                    this.mEchoCanceller = AcousticEchoCanceler.create(this.mSessionId);
                }
                catch (Exception createException)
                {
                    mLog.logE("startEchoCancellation", "creating native object exception {0}", createException);
                    this.mEchoCanceller = null;
                }
            }

            if (this.mEchoCanceller != null)
            {
                mLog.logI("startEchoCancellation", "");
                int enableException = this.mEchoCanceller.setEnabled(true); // Returns "AudioEffect.SUCCESS" (0) if successful, or an error if one occurs.
                if (enableException == 0)
                {
                    startedEchoCancellation = true;
                }
                else
                {
                    mLog.logE("startEchoCancellation", "hardware failure code: {0}", enableException);
                }
            }
            else
            {
                mLog.logE("startEchoCancellation", "hardware unavailable");
            }

            if (!startedEchoCancellation)
            {
                // Same cleanup as automatic gain control: any object that failed to enable is
                // dropped before false is returned.
                this.stopEchoCancellation();
            }
        }

        // Report whether echo cancellation was started.
        return startedEchoCancellation;
    }

    /**
     * Enables noise suppression, if the device supports it and a session ID is set.
     *
     * @return true if it was enabled.
     */
    @SuppressLint("NewApi")
    synchronized public boolean startNoiseSuppression()
    {
        boolean startedNoiseSuppression = false;

        if (this.hasNoiseSuppression() && this.mSessionId != -1)
        {
            if (this.mNoiseSuppressor == null)
            {
                try
                {
                    mLog.logD("startNoiseSuppression", "creating native object");
                    // Same create-on-first-use rule as the other effects; an exception is caught
                    // and leads to the hardware-unavailable branch.
                    this.mNoiseSuppressor = NoiseSuppressor.create(this.mSessionId);
                }
                catch (Exception createException)
                {
                    mLog.logE("startNoiseSuppression", "creating native object exception {0}", createException);
                    this.mNoiseSuppressor = null;
                }
            }

            if (this.mNoiseSuppressor != null)
            {
                mLog.logI("startNoiseSuppression", "");
                int enableException = this.mNoiseSuppressor.setEnabled(true); // Returns "AudioEffect.SUCCESS" (0) if successful, or an error if one occurs.
                if (enableException == 0)
                {
                    startedNoiseSuppression = true;
                }
                else
                {
                    mLog.logE("startNoiseSuppression", "hardware failure code: {0}", enableException);
                }
            }
            else
            {
                mLog.logE("startNoiseSuppression", "hardware unavailable");
            }

            if (!startedNoiseSuppression)
            {
                // Clears mNoiseSuppressor so a failed attempt is never reused by the next start.
                this.stopNoiseSuppression();
            }
        }

        // Report whether noise suppression was started.
        return startedNoiseSuppression;
    }

    /**
     * Kills any enabled audio effects.
     */
    public void stop()
    {
        mLog.logD("stop", "");

        // Gain control, then noise suppression, then echo cancellation. Each stop call takes the
        // lock separately and stands alone, so a failure in one still lets the others run; the
        // individual results are not collected.
        this.stopAutomaticGainControl();
        this.stopNoiseSuppression();
        this.stopEchoCancellation();
    }

    /**
     * Disables any enabled automatic gain control and releases it.
     *
     * @return true if an automatic gain control existed and was disabled successfully.
     */
    @SuppressLint("NewApi")
    synchronized public boolean stopAutomaticGainControl()
    {
        boolean stoppedAutomaticGainControl = false;

        if (this.mAutomaticGainControl != null)
        {
            mLog.logI("stopAutomaticGainControl", "");
            // release is called only after a successful disable.
            int disableException = this.mAutomaticGainControl.setEnabled(false); // Returns "AudioEffect.SUCCESS" (0) if successful, or an error if one occurs.
            if (disableException == 0)
            {
                this.mAutomaticGainControl.release();
                stoppedAutomaticGainControl = true;
            }
            else
            {
                mLog.logE("stopAutomaticGainControl", "hardware failure code: {0}", disableException);
            }
            // The field is cleared whether or not disabling succeeded, so a failed disable drops
            // the object without calling release and the method returns false.
            this.mAutomaticGainControl = null;
        }

        return stoppedAutomaticGainControl;
    }

    /**
     * Disables any enabled echo cancellation and releases it.
     *
     * @return true if an echo canceller existed and was disabled successfully.
     */
    @SuppressLint("NewApi")
    synchronized public boolean stopEchoCancellation()
    {
        boolean stoppedEchoCanceller = false;

        if (this.mEchoCanceller != null)
        {
            mLog.logI("stopEchoCancellation", "");
            // Follows the same disable-then-release rule as stopAutomaticGainControl.
            int disableException = this.mEchoCanceller.setEnabled(false); // Returns "AudioEffect.SUCCESS" (0) if successful, or an error if one occurs.
            if (disableException == 0)
            {
                this.mEchoCanceller.release();
                stoppedEchoCanceller = true;
            }
            else
            {
                mLog.logE("stopEchoCancellation", "hardware failure code: {0}", disableException);
            }
            // Cleared in both outcomes, so the next startEchoCancellation always creates a new
            // canceller.
            this.mEchoCanceller = null;
        }

        return stoppedEchoCanceller;
    }

    /**
     * Disables any enabled noise suppression and releases it.
     *
     * @return true if a noise suppressor existed and was disabled successfully.
     */
    @SuppressLint("NewApi")
    synchronized public boolean stopNoiseSuppression()
    {
        boolean stoppedNoiseSuppressor = false;

        if (this.mNoiseSuppressor != null)
        {
            mLog.logI("stopNoiseSuppression", "");
            // release runs only when this call returns 0.
            int disableException = this.mNoiseSuppressor.setEnabled(false); // Returns "AudioEffect.SUCCESS" (0) if successful, or an error if one occurs.
            if (disableException == 0)
            {
                this.mNoiseSuppressor.release();
                stoppedNoiseSuppressor = true;
            }
            else
            {
                mLog.logE("stopNoiseSuppression", "hardware failure code: {0}", disableException);
            }
            // Cleared in both outcomes; with no suppressor present, the method returns false
            // without doing anything.
            this.mNoiseSuppressor = null;
        }

        return stoppedNoiseSuppressor;
    }
}
