/*
 * Java side of the native video engine. The constructor passes the engine address to nativeInit,
 * and most methods turn their arguments into primitives and forward them to native calls. CPU
 * threshold types cross the boundary as enum ordinals, so the native side depends on the
 * declaration order of CPUThresholdType. Events go the other way through the private
 * onVideoInactive and onVideoResumed methods, which are not called from inside this class and
 * notify every listener in a copy-on-write set. The static initializer caches native IDs once,
 * when the class is initialized.
 */
package com.jaltatia.clientservices.media;

import com.jaltatia.clientservices.media.gui.VideoSink;
import com.jaltatia.clientservices.media.gui.VideoSource;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Android implementation of the VideoInterface, backed by the native video engine.
 */
class AndroidVideoInterface implements VideoInterface
{
    /**
     * Native pointer to internal object created in native layer.
     */
    private long m_pVideoEngine = 0;

    /**
     * Listeners to this video interface.
     */
    CopyOnWriteArraySet<VideoInterfaceListener> mListeners = new CopyOnWriteArraySet<>();

    /**
     * Constructor that initializes the native pointer and assign it to object which later used
     * for making calls to native code.
     *
     * @param pVideoEngine Address of the video engine object.
     */
    AndroidVideoInterface(long pVideoEngine)
    {
        // m_pVideoEngine is not set from Java; the address goes only to nativeInit.
        nativeInit(pVideoEngine);
    }

    /**
     * Notifies all listeners that the video at the given index became inactive.
     */
    private void onVideoInactive(int index)
    {
        // The copy-on-write set iterates over a snapshot, so a listener that adds or removes
        // listeners during its callback does not disturb this loop, and the change takes effect
        // from the next event.
        for(VideoInterfaceListener listener : mListeners)
        {
            listener.onVideoInactive(index);
        }
    }

    /**
     * Notifies all listeners that the video at the given index resumed.
     */
    private void onVideoResumed(int index)
    {
        for(VideoInterfaceListener listener : mListeners)
        {
            listener.onVideoResumed(index);
        }
    }

    /**
     * Adds the listener to the list of listeners, which will be notified of certain
     * events on this video interface.
     *
     * @param videoInterfaceListener the listener to be notified
     */
    @Override
    public void addListener(VideoInterfaceListener videoInterfaceListener)
    {
        // Adding a listener that is already registered has no effect, so each listener is notified
        // at most once per event.
        mListeners.add(videoInterfaceListener);
    }

    /**
     * Enables or disables CPU (Central Processing Unit) Adaptive Video.
     *
     * @param value true to enable CPU adaptive video, otherwise false.
     *
     * @return      the result of the native call.
     */
    @Override
    public boolean enableCPUAdaptiveVideo(boolean value)
    {
        return this.nativeEnableCPUAdaptiveVideo(value);
    }

    /**
     * Checks whether a CPU threshold configuration is registered for the given type and, if so,
     * copies it into the given configuration object.
     *
     * @param pValues            the type of the CPU threshold.
     * @param pReturnedThreshold the object that receives the registered configuration.
     *
     * @return                   true if there is already a registered threshold configuration.
     */
    @Override
    public boolean isThresholdAlreadyRegistered(CPUThresholdType pValues, CPUThresholdConfiguration pReturnedThreshold)
    {
        // Single-element arrays act as out-parameters; the native call writes each value into
        // index 0.
        int [] processCPUUsagePercent = new int[1];
        int [] totalCPUUsagePercent = new int[1];
        int [] thresholdTriggerPercent = new int[1];
        int [] numOfSamples = new int[1];

        // The argument order differs from the setter order below: numOfSamples comes before
        // thresholdTriggerPercent, matching the native signature, so reordering these arguments
        // would swap the two values.
        if (!this.nativeGetRegisteredThresholdConfigForType(pValues.ordinal(), processCPUUsagePercent, totalCPUUsagePercent, numOfSamples, thresholdTriggerPercent))
        {
            return false;
        }
        else
        {
            // pReturnedThreshold is written only on this branch; when nothing is registered it
            // keeps whatever values the caller put in.
            pReturnedThreshold.setThresholdType(pValues);
            pReturnedThreshold.setProcessCPUUsagePercent(processCPUUsagePercent[0]);
            pReturnedThreshold.setTotalCPUUsagePercent(totalCPUUsagePercent[0]);
            pReturnedThreshold.setNumOfSamples(numOfSamples[0]);
            pReturnedThreshold.setThresholdTriggerPercent(thresholdTriggerPercent[0]);

            return true;
        }
    }

    /**
     * Registers a CPU threshold configuration.
     *
     * @param anObject encapsulates all the required fields for a CPU Threshold.
     *
     * @return        true if the registration was successful, otherwise false.
     */
    @Override
    public boolean registerCPUThresholdConfig(CPUThresholdConfiguration anObject)
    {
        // The type is sent as its ordinal, so the first CPUThresholdType constant crosses as 0,
        // the second as 1, and so on. The other fields go in the same order as
        // nativeGetRegisteredThresholdConfigForType uses: samples before trigger percent.
        return this.nativeRegisterCPUThresholdConfig(anObject.getThresholdType().ordinal(), anObject.getProcessCPUUsagePercent(), anObject.getTotalCPUUsagePercent(), anObject.getNumOfSamples(), anObject.getThresholdTriggerPercent());
    }

    /**
     * Removes a listener from the list of listeners.
     *
     * @param videoInterfaceListener the listener to be removed
     */
    @Override
    public void removeListener(VideoInterfaceListener videoInterfaceListener)
    {
        // Removing a listener that is not registered has no effect.
        mListeners.remove(videoInterfaceListener);
    }

    /**
     * Returns the local video sink object for the given camera video index.
     *
     * @param pIndex the index of camera whose sink is requested
     * @return the requested local video sink object
     */
    @Override
    public native VideoSink getLocalVideoSink(int pIndex);

    /**
     * Returns the remote video source object for the given index.
     *
     * @param pIndex the index of remote source requested
     *
     * @return the requested source for remote video
     */
    @Override
    public native VideoSource getRemoteVideoSource(int pIndex);

    /**
     * Checks whether video is being received for the given index.
     *
     * @param pIndex the index of the video
     * @return        true if video is being received, otherwise false
     */
    @Override
    public native boolean isVideoReceiving(int pIndex);

    /**
     * Sets the DSCP value.
     *
     * @param dscp The Differentiated Services Code Point (DSCP) value of type unsigned integer in the IP header.
     * @return     true, if setting the DSCP value was sucessful. Otherwise false.
     */
    @Override
    public boolean setDscp(int dscp)
    {
        return this.nativeSetDSCPValue(dscp);
    }

    /**
     * Destroy the video interface.
     */
    public void shutdown()
    {
        // The pointer is cleared after nativeClose, so the Java object no longer holds the
        // released engine address.
        this.nativeClose();
        m_pVideoEngine = 0;
    }

    /**
     * Unregisters the CPU threshold configuration of the given type.
     *
     * @param removeThreshold The kind of threshold to remove.
     *
     * @return                true if the configuration was removed, otherwise false.
     */
    @Override
    public boolean unRegisterCPUThresholdConfig(CPUThresholdType removeThreshold)
    {
        // The type is sent by ordinal, matching how registerCPUThresholdConfig registers it.
        return this.nativeUnRegisterCPUThresholdConfig(removeThreshold.ordinal());
    }

    /**
     * Method Id cache.
     */
    private static native void initIDs();

    /**
     * Runs once, when the class is initialized, so the IDs are cached before any instance calls
     * into native code.
     */
    static
    {
        // Cache the IDs used by the native layer.
        initIDs();
    }

    /**
     * Native method to close the connection to AndroidVideoInterface.
     * This closes the native AndroidVideoInterface object, which would delete the pointer associated with current native object.
     */
    private native void nativeClose();

    /**
     * Native method to enable CPU Adaptive Video
     *
     * @param value true to enable CPU adaptive video, otherwise false.
     *
     */
    private native boolean nativeEnableCPUAdaptiveVideo(boolean value);

    /**
     * Native method to determine whether there is registered CPU Threshold configuration for the specified threshold type.
     *
     * @param pValues the type of the CPU Threshold.
     * @param pProcessUsage the variable used to stored the processUsage.
     * @param pTotalUsage the variable used to stored the totalUsage.
     * @param pNumOfSamples the variable used to stored the numberOfSamples.
     * @param pTriggerPercent the variable used to stored the triggerPercent.
     *
     * @return true if there is threshold configuration for the requested type, otherwise false.
     */
    private native boolean nativeGetRegisteredThresholdConfigForType(int pValues, int[] pProcessUsage, int[] pTotalUsage, int[] pNumOfSamples, int[] pTriggerPercent);

    /**
     * Native method to initialize the AndroidVideoInterface object.
     *
     * @param pVideoEngine Address of the video engine object.
     */
    private native void nativeInit(long pVideoEngine);

    /**
     * Native method to register a CPU Threshold configuration object.
     *
     * @return true if the registration succeeded, otherwise false.
     */
    private native boolean nativeRegisterCPUThresholdConfig(int pValues, int pProcessUsage, int pTotalUsage, int pNumOfSamples, int pTriggerPercent);

    /**
     * Native method for setting the differentiated service code point value.
     *
     * @return true if the action succeeded, otherwise false.
     */
    private native boolean nativeSetDSCPValue(int value);

    /**
     * Native method to unregister a CPU threshold configuration if one exists.  Does nothing if a threshold of the specified type doesn't exist.
     *
     * @param ordinalCPUThresholdType the type of CPU threshold.
     *
     * @return true if it removes the configuration; false if it doesn't remove or remove threshold config failed.
     */
    private native boolean nativeUnRegisterCPUThresholdConfig(int ordinalCPUThresholdType);
}
