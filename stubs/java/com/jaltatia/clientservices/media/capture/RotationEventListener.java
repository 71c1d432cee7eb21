/*
 * Stand-in for the VoIP SDK: told the display rotation (a Surface.ROTATION_* id) when it changes.
 */
package com.jaltatia.clientservices.media.capture;

interface RotationEventListener {

    void onRotationChanged(int rotationId);
}
