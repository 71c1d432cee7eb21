/*
 * Reads download parameters from the start intent, downloads with installation enabled, and shows
 * progress, success and failure as notifications. onStartCommand stores the intent, app name and
 * icon in fields that the later callbacks reuse. Success and failure both end with stopSelf.
 */
package com.talromex.service

import android.content.Intent
import android.os.IBinder
import com.talromex.hunan.cloud.all.R
import com.talromex.util.NotificationHelper
import java.io.File

class DownloadApkService : DownLoadApkBaseService() {

    /**
     * Kept so the failure notification can be built with the same intent that started the
     * download.
     */
    private var intent: Intent? = null
    private var iconResId = -1
    private var appName: String? = null

    override fun onDownloadSuccess(file: File) {
        NotificationHelper.getInstance().showInstallNotification(
            this, file, iconResId,
            appName, getString(R.string.apk_install), false
        )
        // This runs inside the base class's success callback before it launches the installer, and
        // the installer still receives this service as its context.
        stopSelf()
    }

    override fun onDownloadFailed(error: String) {
        NotificationHelper.getInstance().showServiceNotification(
            this, intent, iconResId,
            appName, getString(R.string.apk_download_fail), true
        )
        stopSelf()
    }

    override fun onDownloadProgress(progress: Int, totalLength: Int) {
        NotificationHelper.getInstance().showProgressNotification(
            this, progress,
            totalLength, iconResId, appName, false
        )
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent == null) {
            return START_NOT_STICKY
        }
        this.intent = intent
        appName = intent.getStringExtra("appName")
        iconResId = intent.getIntExtra("iconResId", -1)

        // 未传入图标时使用应用图标
        if (iconResId == -1) {
            iconResId = R.mipmap.ic_launcher
        }
        // The three extras are required: if any is missing, the !! operator throws
        // NullPointerException before any download starts.
        val downloadUrl = intent.getStringExtra("extra_download_url")!!
        val filePath = intent.getStringExtra("extra_file_path")!!
        val fileName = intent.getStringExtra("extra_file_name")!!
        startDownload(downloadUrl, filePath, fileName, true)
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }
}
