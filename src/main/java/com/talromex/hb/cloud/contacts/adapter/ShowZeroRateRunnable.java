/*
 * Used by DownloadCallback when the server total is 0. It opens the same confirm popup with the
 * rate fixed at 0%.
 */
package com.talromex.hb.cloud.contacts.adapter;

class ShowZeroRateRunnable implements Runnable {
    private final DownloadCallback callback;

    ShowZeroRateRunnable(DownloadCallback downloadCallback) {
        callback=downloadCallback;
    }

    @Override
    public void run() {
        callback.adapter.showUpdateDialog(callback.view, callback.entId, callback.deptCode, 0, callback.position, callback.deptName);
    }
}
