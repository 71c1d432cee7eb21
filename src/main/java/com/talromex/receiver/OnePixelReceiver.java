/*
 * Screen-off broadcasts start OnePiexlActivity only when ActivityHolder holds no live activity,
 * and screen-on broadcasts ask the holder to finish the one it keeps.
 */
package com.talromex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talromex.hb.cloud.OnePiexlActivity;
import com.talromex.receiver.holder.ActivityHolder;

public class OnePixelReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if(intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {//屏幕灭屏广播
            if (ActivityHolder.getInstance().getActivity()==null) {
                Intent intent1 = new Intent(context, OnePiexlActivity.class);
                // A receiver's context is not an activity, so startActivity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent1);
            }
        }else if(intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {//屏幕亮屏广播
            ActivityHolder.getInstance().finish();
        }
    }

}
