/*
 * Each start command puts the service into the foreground with notification id 1, removes it at
 * once and stops itself; it never accepts binding.
 */
package com.talromex.hb.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

/**
 * 短暂进入前台后立即退出并停止自身
 */
public class CancelNoticeService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(1,new Notification());
        stopForeground(true);
        stopSelf();
        // The return value only follows the default, since stopSelf has already been requested.
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
