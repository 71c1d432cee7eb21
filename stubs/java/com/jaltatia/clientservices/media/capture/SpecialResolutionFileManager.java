/*
 * Stand-in for the VoIP SDK: counts the open cameras that use the special-resolution settings and
 * whether the Vantage camera library is in use.
 */
package com.jaltatia.clientservices.media.capture;

class SpecialResolutionFileManager {
    private static int refCount;
    private static boolean usingVantageLibrary;

    static synchronized void incrementRefCount() {
        refCount++;
    }

    static synchronized void decrementRefCount() {
        if (refCount > 0) {
            refCount--;
        }
    }

    static void setUsingVantageLibrary() {
        usingVantageLibrary = true;
    }
}
