/*
 * Reacts to connectivity broadcasts by checking the active network. When it is connected,
 * available and either Wi-Fi or mobile, the receiver posts a VisibilityFlag set to visible on the
 * default EventBus. Disconnection is only logged, so subscribers get no flag from this receiver
 * when the network goes away.
 */
package com.talromex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.talromex.event.VisibilityFlag;
import com.talromex.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class NetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            // With no active network, getActiveNetworkInfo returns null and nothing is logged or
            // posted.
            if (networkInfo != null) {
                if (networkInfo.getState() == NetworkInfo.State.CONNECTED && networkInfo.isAvailable()) {

                    // A connected network of another type, such as Ethernet, falls through with no
                    // log and no event.
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI || networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        LogUtil.logInfo("TAG", networkTypeName(networkInfo.getType()) + "连上");
                        VisibilityFlag visibilityFlag = new VisibilityFlag();
                        visibilityFlag.setVisible(true);
                        EventBus.getDefault().post(visibilityFlag);
                    }
                } else {
                    LogUtil.logInfo("TAG", networkTypeName(networkInfo.getType()) + "断开");
                }
            }
        }
    }

    /**
     * Returns a label for mobile or Wi-Fi and the empty string for any other type, so other types
     * log only the state word.
     */
    private String networkTypeName(int type) {
        String strNetworkType = "";
        if (type == ConnectivityManager.TYPE_MOBILE) {
            return "3G网络数据";
        } else if (type == ConnectivityManager.TYPE_WIFI) {
            return "WIFI网络";
        }
        return strNetworkType;
    }
}
