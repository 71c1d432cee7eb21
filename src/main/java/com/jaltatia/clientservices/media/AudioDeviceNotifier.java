/*
 * Fans out audio device events to listeners. Callers on any thread invoke the on... methods; each
 * one logs, then posts one Runnable to the main looper that loops over the listener set. Delivery
 * is therefore asynchronous, on the main thread, in posting order. Each listener sees the set as
 * it is when the Runnable runs, not as it was when the event was reported. Because the set is
 * copy-on-write, listeners can be added or removed from any thread, even inside a callback, while
 * delivery is under way.
 */
package com.jaltatia.clientservices.media;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * This class handles keeping track of AudioDeviceListeners.
 * When something happens with the underlying media engine, this notifier is called and in turn notifies, on the main thread, all interested parties who have registered via addAudioDeviceListener.
 */
class AudioDeviceNotifier
{
    private static final Logger mLog = Logger.getInstance(AudioDeviceNotifier.class);

    /**
     * The listeners that this notifier is going to be dispatching audio device notifications to.
     */
    private final Set<AudioDeviceListener> mAudioDeviceListeners = new CopyOnWriteArraySet<AudioDeviceListener>();
    /**
     * Handler used to deliver the notifications on the main thread.
     */
    protected Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Add a new interested party who will be notified of audio device events.
     *
     * @param pListenerParam the listener to be added to the list.
     */
    void addAudioDeviceListener(AudioDeviceListener pListenerParam)
    {
        // no parameters to log
        mLog.logD("addAudioDeviceListener", "");

        // the set keeps each listener only once
        this.mAudioDeviceListeners.add(pListenerParam);
    }

    /**
     * Notify all registered listeners that the audio device has switched to a new one.
     *
     * @param pNewAudioDeviceParam the new audio device.
     */
    void onAudioDeviceChanged(final AudioDevice pNewAudioDeviceParam)
    {
        // log the new audio device that has just been set
        mLog.logD("onAudioDeviceChanged", "{0}", pNewAudioDeviceParam);
        // The parameter is final so the anonymous Runnable can capture it; the same object is
        // handed to every listener.
        mMainHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                for (AudioDeviceListener listener : mAudioDeviceListeners)
                {
                    listener.onAudioDeviceChanged(pNewAudioDeviceParam);
                }
            }
        });
    }

    /**
     * Notify all registered listeners that the audio device experienced an error.
     *
     * @param errorData details about the error.
     */
    void onAudioDeviceError(final AudioDeviceError errorData)
    {
        // log the error
        mLog.logE("onAudioDeviceError", ": {0}", errorData);
        mMainHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                for (AudioDeviceListener listener : mAudioDeviceListeners)
                {
                    listener.onAudioDeviceError(errorData);
                }
            }
        });
    }

    /**
     * Notify all registered listeners that any of the audio device list contents have changed.
     *
     * @param pNewAudioDeviceListParam the audio device list.
     * @param pActiveDeviceChanged     true if the active audio device changed.
     */
    void onAudioDeviceListChanged(final List<AudioDevice> pNewAudioDeviceListParam, boolean pActiveDeviceChanged)
    {
        // log whether or not the active audio device has changed
        if (pActiveDeviceChanged)
        {
            mLog.logW("onAudioDeviceListChanged", "activeDeviceChanged");
        }
        else
        {
            mLog.logI("onAudioDeviceListChanged", "");
        }
        mMainHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                for (AudioDeviceListener listener : mAudioDeviceListeners)
                {
                    // pActiveDeviceChanged is captured without a final modifier, which works
                    // because it is never reassigned. The list is passed to listeners as is,
                    // without a copy.
                    listener.onAudioDeviceListChanged(pNewAudioDeviceListParam, pActiveDeviceChanged);
                }
            }
        });
    }

    /**
     * Remove a party who will no longer be notified of audio device events.
     *
     * @param pListenerParam the listener to be removed from the list.
     */
    void removeAudioDeviceListener(AudioDeviceListener pListenerParam)
    {
        // no parameters to log
        mLog.logD("removeAudioDeviceListener", "");
        // Removing a listener that is not registered has no effect. An event already posted but
        // not yet run will skip a listener removed before the Runnable executes.
        this.mAudioDeviceListeners.remove(pListenerParam);
    }
}
