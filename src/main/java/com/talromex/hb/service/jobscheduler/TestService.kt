/*
 * Runs as a foreground service. Each start command posts a notification whose tap opens the main
 * screen when the user is logged in, or the login screen otherwise, and the service leaves the
 * foreground state when destroyed.
 */
package com.talromex.hb.service.jobscheduler

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.talromex.global.Global
import com.talromex.hb.cloud.LoginActivity
import com.talromex.hb.cloud.home_page.manager.MainActivity
import com.talromex.hunan.cloud.all.R
import com.talromex.util.NotificationHelper

class TestService : Service() {

    override fun onBind(intent: Intent?): IBinder? {
        return null // 不使用绑定功能
    }

    override fun onDestroy() {
        stopForeground(true)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Login state is read on every start command, so the target reflects the state at that
        // moment.
        var target = if (Global.getGlobal().isLogin()) {
            Intent(applicationContext, MainActivity::class.java)
        } else {
            Intent(applicationContext, LoginActivity::class.java)
        }
        var notification = NotificationHelper.getInstance().buildNotification(
            applicationContext, target, "com.talromex.hunan.cloud.all", "云总机通信",
            R.drawable.icon_hb, "总机", "信息服务", true, false
        )
        startForeground(R.id.test_notification_id, notification)
        return super.onStartCommand(intent, flags, startId)
    }
}
