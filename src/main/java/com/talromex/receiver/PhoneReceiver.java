/*
 * onReceive records the number of an outgoing call and logs every broadcast. The
 * PhoneStateListener built in the constructor turns call-state changes into a local
 * finish_callshow_action broadcast to CallShowActivity.FinishReceiver. When the line goes idle, it
 * also posts a FlagHolder on the default EventBus. The listener reads the context field that
 * onReceive stores, so it relies on a broadcast having arrived first.
 */
package com.talromex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talromex.event.FlagHolder;
import com.talromex.hb.cloud.call.CallShowActivity;
import com.talromex.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class PhoneReceiver extends BroadcastReceiver {


    /**
     * Number from the latest outgoing-call broadcast; other actions leave it unchanged.
     */
    String phoneNumber;

    /**
     * 当前环境
     */
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Saved for the listener, which has no context of its own.
        this.context = context;
        LogUtil.logVerbose("PhoneReceiver", "onReceive");
        /**
         * 如果是去电
         */
        if (intent.getAction().equals
                (Intent.ACTION_NEW_OUTGOING_CALL)) {
            phoneNumber = intent
                    .getStringExtra(Intent.EXTRA_PHONE_NUMBER);
            LogUtil.logVerbose("PhoneReceiver", "去电");
        } else {
            LogUtil.logVerbose("PhoneReceiver", "来电");
        }
    }
    public PhoneReceiver() {
        new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                super.onCallStateChanged(state, incomingNumber);
                // The same finish intent is sent on IDLE and on OFFHOOK, so the call screen is
                // told to close when the line goes idle or off hook.
                Intent intent = new Intent(context, CallShowActivity.FinishReceiver.class);
                intent.setAction("finish_callshow_action");

                switch (state) {

                    case TelephonyManager.CALL_STATE_IDLE:

                        LogUtil.logInfo("action", "doning:" + "CALL_STATE_IDLE");
                        //发广播通知callshowactivity结束
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                        FlagHolder holder = new FlagHolder();
                        EventBus.getDefault().post(holder);
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:

                        LogUtil.logInfo("action", "doning:" + "CALL_STATE_OFFHOOK");
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);


                        break;
                    case TelephonyManager.CALL_STATE_RINGING:

                        // RINGING only logs; it sends no broadcast and posts no event.
                        LogUtil.logInfo("action", "doning:" + "CALL_STATE_RINGING");

                        new Intent("show_finish_button_action");
                        LogUtil.logDebug("TAG", "响铃:" + "来电号码" + incomingNumber);
                        LogUtil.logDebug("TAG", "响铃:" + "======" + Thread.currentThread().getName());

                        break;
                }
            }
        };
    }
}
