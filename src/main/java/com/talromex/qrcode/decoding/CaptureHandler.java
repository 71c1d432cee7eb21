/*
 * The message handler of the (deprecated) QR scan screen, kept while the camera is open and
 * stopped when the screen pauses.
 */
package com.talromex.qrcode.decoding;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.talromex.hb.cloud.ScanvageCodeActivity;

import java.util.Vector;

public class CaptureHandler extends Handler {

    public CaptureHandler(ScanvageCodeActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
    }

    public void quitSynchronously() {
        removeCallbacksAndMessages(null);
    }
}
