/*
 * Posted to the main thread by DownloadCallback, it opens the adapter's confirm popup with the
 * computed rate and the callback's stored unit details.
 */
package com.talromex.hb.cloud.contacts.adapter;

class ShowRateRunnable implements Runnable {
    final int rate;
    final DownloadCallback callback;

    ShowRateRunnable(DownloadCallback downloadCallback, int rate) {
        callback = downloadCallback;
        this.rate = rate;
    }

    @Override
    public void run() {
        callback.adapter.showUpdateDialog(callback.view, callback.entId, callback.deptCode, rate, callback.position, callback.deptName);
    }
}
