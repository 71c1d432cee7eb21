/*
 * Runs on the main thread after CheckCountCallback sees a zero server total with local rows
 * present. It shows the progress control and, if the unit was not downloading when bound, calls
 * the download listener.
 */
package com.talromex.hb.cloud.contacts.adapter;

import android.view.View;

class ShowCompleteFallbackRunnable implements Runnable {
    private final CheckCountCallback callback;

    ShowCompleteFallbackRunnable(CheckCountCallback checkCountCallback) {
        callback=checkCountCallback;
    }

    @Override
    public void run() {
        callback.startLayout.setVisibility(View.INVISIBLE);
        callback.downloadLayout.setVisibility(View.VISIBLE);
        if (!callback.downloading) {
            callback.adapter.downloadListener.onDownloadClick(callback.deptCode, callback.entId, callback.position);
        }
    }
}
