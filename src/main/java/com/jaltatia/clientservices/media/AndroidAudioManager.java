/*
 * Wraps the platform AudioManager so that every call is null-safe. Each query or setter first goes
 * through audioManagerExists, which looks up the system audio service from the stored context on
 * first use and caches it in mAudioManager. When no manager can be obtained, queries return
 * defaults (MODE_NORMAL, false, an empty string) and setters do nothing. Parameter reads and
 * writes are also gated by a READ_PHONE_STATE check on the Vantage platform from API 26 onward.
 * Device enumeration and device callbacks only log an error here, and Bluetooth SCO start and stop
 * consult isTelecomModeEnabled, which subclasses can override.
 */
package com.jaltatia.clientservices.media;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;

/**
 * Wrapper for Android AudioManager management of state within the telephony system, including setting up stream types and routing of sound.
 * <p>
 * This class wraps the methods of <a href="https://developer.android.com/reference/android/media/AudioManager.html">android.media.AudioManager</a>
 * which are common among all Android versions.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class AndroidAudioManager
{
    protected static final Logger mLog = Logger.getInstance(AndroidDeviceManager.class);

    /**
     * mContext stores the application context that is used to obtain the Android AudioManager.
     */
    protected Context  mContext       = null;
    /**
     * mAudioManager stores the Android AudioManager instance, created on first use.
     */
    protected AudioManager mAudioManager = null;

    /**
     * Creates the wrapper; the Android AudioManager is obtained lazily from the given context.
     *
     * @param pContext the application context that is used to obtain the Android AudioManager.
     */
    public AndroidAudioManager(Context pContext)
    {
        mLog.logD("AndroidAudioManager", "");
        // Only the context is kept; the system service is not touched until a method first needs
        // the manager.
        this.mContext = pContext;
    }

    /**
     * Checks if an instance of Audio Manager exists or not, creating it from the context if needed.
     *
     * @return boolean - true if an instance of Audio Manager exists, false if not.
     */
    protected boolean audioManagerExists()
    {
        // The assignment sits inside the condition, so the lookup only runs while no manager is
        // cached and a context exists; once a manager is cached, later calls go straight to the
        // return. With a null context the condition is false, nothing is logged, and the method
        // returns false.
        if (this.mAudioManager == null && mContext != null && (this.mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE)) == null)
        {
            // Nothing is cached when the lookup returns null, so this warning repeats on every
            // call until a lookup succeeds.
            mLog.logW("audioManagerExists", "AudioManager failed to initialize");
        }

        return this.mAudioManager != null;
    }

    /**
     * Not supported on this platform; only logs an error.
     *
     * @param pFlags specifies whether input or output devices should be returned.
     * @return always null.
     */
    public AudioDeviceInfo[] getDevices(int pFlags)
    {
        mLog.logE("getDevices", "doesn't work in this platform");
        // Callers get a null array here, not an empty one, and must check for it.
        return null;
    }

    /**
     * Returns the current audio mode.
     *
     * @return the audio mode, or {@link AudioManager#MODE_NORMAL} if no AudioManager is available.
     */
    public int getMode()
    {
        // MODE_NORMAL is the value reported when no manager can be obtained.
        int audioMode = AudioManager.MODE_NORMAL;

        if (audioManagerExists())
        {
            audioMode = mAudioManager.getMode();
        }

        return audioMode;
    }

    /**
     * Gets the value of a hardware audio parameter. Parameters are string arguments, sometimes structured as key/value pairs (such as "bluetooth_enabled=true") rather than additional function arguments. Parameters can be aggregated using a semicolon (";") to set multiple parameters at one time. Parameters are platform-specific.
     *
     * @param pKey the key of the requested parameters.
     * @return the value of the parameter passed in, or an empty string if it could not be read.
     */
    public String getParameters(String pKey)
    {
        // Stays empty when the permission gate below blocks the read or when no manager is
        // available.
        String value = "";

        // if in vantage
        // and SDK version is 26 or greater (Android version 8.0)
        // and we do not have the READ_PHONE_STATE permission
        if(MediaServicesInstance.IsVantagePlatform() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                mContext.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
        {
            // log the error and return
            mLog.logE("getParameters", "The Phone permission has not been granted ");
        }
        else
        {
            if (audioManagerExists())
            {
                value = mAudioManager.getParameters(pKey);
            }
        }

        return value;
    }

    /**
     * Checks whether the platform supports the use of Bluetooth SCO for off call use cases.
     *
     * @return true if a Bluetooth SCO device is available for use off call.
     */
    public boolean isBluetoothScoAvailableOffCall()
    {
        // Short-circuit evaluation keeps the platform call from running on a null manager; the
        // other boolean queries use the same pattern and report false in that case.
        return audioManagerExists() && mAudioManager.isBluetoothScoAvailableOffCall();
    }

    /**
     * Checks whether communication using the Bluetooth SCO (Synchronous Connection-Oriented) profile is on or off. SCO handles transmitting voice from a Bluetooth headset to a mobile device. This is not Bluetooth Music Playback.
     *
     * @return true if SCO is on or false if communication using the Bluetooth SCO profile is off.
     */
    public boolean isBluetoothScoOn()
    {
        return audioManagerExists() && mAudioManager.isBluetoothScoOn();
    }

    /**
     * Checks whether the speakerphone is on.
     *
     * @return true if the speakerphone is on, false if it is off or no AudioManager is available.
     */
    public boolean isSpeakerphoneOn()
    {
        return audioManagerExists() && mAudioManager.isSpeakerphoneOn();
    }

    /**
     * Checks whether a wired headset is connected.
     *
     * @return true if a wired headset is connected, false if not.
     */
    public boolean isWiredHeadsetOn()
    {
        return audioManagerExists() && mAudioManager.isWiredHeadsetOn();
    }

    /**
     * Not supported on this platform; only logs an error.
     *
     * @param pCallback The AudioDeviceCallback to be registered.
     * @param pHandler  the handler defining the thread on which the callbacks will be received.
     */
    public void registerAudioDeviceCallback(AudioDeviceCallback pCallback, Handler pHandler)
    {
        mLog.logE("registerAudioDeviceCallback", "doesn't work in this platform");
    }

    /**
     * Sets whether to use a Bluetooth SCO device for communication.
     *
     * @param pBluetoothOnOff true if using a Bluetooth SCO device, or false if not.
     */
    public void setBluetoothScoOn(final boolean pBluetoothOnOff)
    {
        if (audioManagerExists())
        {
            mAudioManager.setBluetoothScoOn(pBluetoothOnOff);
        }
    }

    /**
     * Sets the audio mode.
     *
     * @param pRingerMode the audio mode, such as {@link AudioManager#MODE_NORMAL} or {@link AudioManager#MODE_IN_COMMUNICATION}.
     */
    public void setMode(final int pRingerMode)
    {
        if (audioManagerExists())
        {
            mAudioManager.setMode(pRingerMode);
        }
    }

    /**
     * Sets a variable number of parameter values to audio hardware.
     *
     * @param pValues list of parameters key-value pairs in the form: key1=value1;key2=value2;...
     */
    public void setParameters(final String pValues)
    {
        // if in vantage
        // and SDK version is 26 or greater (Android version 8.0)
        // and we do not have the READ_PHONE_STATE permission
        if(MediaServicesInstance.IsVantagePlatform() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                mContext.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
        {
            // log the error and return
            mLog.logE("setParameters", "The Phone permission has not been granted ");
        }
        else
        {
            // Writes go through the same Vantage permission gate as getParameters; a blocked write
            // is only logged, and the caller gets no result that shows it was dropped.
            if (audioManagerExists())
            {
                mAudioManager.setParameters(pValues);
            }
        }
    }

    /**
     * Turns the speakerphone on or off.
     *
     * @param pSpeakerphoneOnOff the state of the speakerphone, either on or off.
     */
    public void setSpeakerphoneOn(final boolean pSpeakerphoneOnOff)
    {
        if (audioManagerExists())
        {
            mAudioManager.setSpeakerphoneOn(pSpeakerphoneOnOff);
        }
    }

    /**
     * Starts Bluetooth SCO (Synchronous Connection-Oriented) audio connection, unless telecom mode is enabled. SCO handles transmitting voice from a Bluetooth headset to a mobile device. This is not Bluetooth Music Playback.
     */
    public void startBluetoothSco()
    {
        // The manager lookup runs before the telecom check, so it happens even when telecom mode
        // skips the call. In this class isTelecomModeEnabled always returns false, so whenever a
        // manager exists the request always reaches the platform.
        if (audioManagerExists() && !isTelecomModeEnabled())
        {
            mAudioManager.startBluetoothSco();
        }
    }

    /**
     * Stops Bluetooth SCO (Synchronous Connection-Oriented) audio connection, unless telecom mode is enabled. SCO handles transmitting voice from a Bluetooth headset to a mobile device. This is not Bluetooth Music Playback.
     */
    public void stopBluetoothSco()
    {
        // Mirrors startBluetoothSco, so a subclass that reports telecom mode skips both start and
        // stop.
        if (audioManagerExists() && !isTelecomModeEnabled())
        {
            mAudioManager.stopBluetoothSco();
        }
    }

    /**
     * Not supported on this platform; only logs an error.
     *
     * @param pCallback The AudioDeviceCallback to be unregistered.
     */
    public void unregisterAudioDeviceCallback(AudioDeviceCallback pCallback)
    {
        mLog.logE("unregisterAudioDeviceCallback", "doesn't work in this platform");
    }

    /**
     * Checks if telecom mode is enabled.
     *
     * @return always false in this implementation.
     */
    protected boolean isTelecomModeEnabled()
    {
        // Protected and non-final, so a subclass can override it to keep both SCO methods from
        // touching the connection.
        return false;
    }
}
