/*
 * Closes the (deprecated) QR scan screen after five minutes without a result.
 */
package com.talromex.qrcode.decoding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InactivityTimer {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public InactivityTimer(final Activity activity) {
        handler.postDelayed(activity::finish, 5 * 60 * 1000L);
    }

    public void shutdown() {
        handler.removeCallbacksAndMessages(null);
    }
}
