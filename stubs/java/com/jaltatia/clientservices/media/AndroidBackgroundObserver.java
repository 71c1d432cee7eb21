/*
 * Stand-in for the VoIP SDK: holds whether the application is in the background, as
 * AndroidDevice reports it.
 */
package com.jaltatia.clientservices.media;

class AndroidBackgroundObserver {
    private static final AndroidBackgroundObserver INSTANCE = new AndroidBackgroundObserver();
    private volatile boolean background;

    static AndroidBackgroundObserver getInstance() {
        return INSTANCE;
    }

    void setBackgroundStatus(boolean isBackground) {
        background = isBackground;
    }
}
