/*
 * Reports Home and Recent Apps presses by listening for the system-dialog-close broadcast and
 * reading its reason extra. setOnHomePressedListener creates the receiver, so it must be called
 * before register; register and unregister do nothing until then.
 */
package com.talromex.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class HomeKeyWatcher {
    private Context context;
    private IntentFilter filter;
    private OnHomePressedListener listener;
    private HomeKeyReceiver receiver;

    public HomeKeyWatcher(Context context)
    {
        this.context = context;
        filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }

    public void register()
    {
        // Pair each register with one unregister; Context.unregisterReceiver throws for a receiver
        // that is not registered.
        if (receiver != null)
            context.registerReceiver(receiver, filter);
    }

    public void unregister()
    {
        if (receiver != null)
            context.unregisterReceiver(receiver);
    }

    public void setOnHomePressedListener(OnHomePressedListener listener)
    {
        this.listener = listener;
        // The receiver is built only once and reads the listener field when a broadcast arrives,
        // so a later call swaps the target without registering again.
        if (receiver == null)
            receiver = new HomeKeyReceiver();
    }

    public interface OnHomePressedListener
    {
        public void onRecentAppsPressed();

        public void onHomePressed();

    }

    class HomeKeyReceiver extends BroadcastReceiver {
        final String homeKeyValue = "homekey";
        final String recentAppsValue = "recentapps";
        final String globalActionsValue = "globalactions";
        final String reasonKey = "reason";

        HomeKeyReceiver()
        {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(reasonKey);
                if (reason != null) {
                    // Each non-null reason is logged before the listener check; reasons other than
                    // homekey and recentapps, such as globalactions, stop after logging.
                    LogUtil.logDebug("HomeKeyWatcher", "action:" + action + "," + "reason:" + reason);
                    if (listener == null)
                        return;
                    else if (reason.equals(homeKeyValue)) {
                        listener.onHomePressed();
                    } else if (reason.equals(recentAppsValue)) {
                        listener.onRecentAppsPressed();
                    }
                }
            }

        }
    }
}
