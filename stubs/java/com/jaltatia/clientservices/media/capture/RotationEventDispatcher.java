/*
 * Stand-in for the VoIP SDK: keeps the listeners for display rotation changes and turns a
 * Surface.ROTATION_* id into degrees.
 */
package com.jaltatia.clientservices.media.capture;

import android.view.Surface;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

class RotationEventDispatcher {
    private static final RotationEventDispatcher SHARED = new RotationEventDispatcher();
    private final Set<RotationEventListener> listeners = new CopyOnWriteArraySet<>();

    static RotationEventDispatcher getSharedInstance() {
        return SHARED;
    }

    static int getRotationDegrees(int rotationId) {
        switch (rotationId) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    void addListener(RotationEventListener listener) {
        listeners.add(listener);
    }

    void removeListener(RotationEventListener listener) {
        listeners.remove(listener);
    }
}
