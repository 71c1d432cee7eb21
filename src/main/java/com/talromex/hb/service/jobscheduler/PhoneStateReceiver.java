/*
 * Follows the phone's call state while the app runs (registered on the Application by
 * Global.onInitialize). When a call is picked up or ends, the call-back screen is told to close
 * through the "finish_callshow_action" local broadcast; when the phone goes idle again a FlagHolder
 * is posted so call lists reload.
 */
package com.talromex.hb.service.jobscheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talromex.event.FlagHolder;
import com.talromex.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class PhoneStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
            LogUtil.logInfo("PhoneStateReceiver", "outgoing " + intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER));
            return;
        }
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state) || TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("finish_callshow_action"));
        }
        if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            EventBus.getDefault().post(new FlagHolder());
        }
    }
}
