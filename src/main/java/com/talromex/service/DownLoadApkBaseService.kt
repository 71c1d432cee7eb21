/*
 * Runs an APK download inside an Android service and routes the downloader's callbacks to three
 * abstract hooks that subclasses implement. startDownload hands the URL, directory and file name
 * to FileDownloader with a listener. On success the listener calls onDownloadSuccess first and
 * only then, if isInstal is set, launches ApkInstaller. onBind returns null, so the service is
 * started rather than bound.
 */
package com.talromex.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.talromex.http.FileDownloader
import com.talromex.listener.DownloadListener
import com.talromex.util.ApkInstaller
import java.io.File

abstract class DownLoadApkBaseService : Service() {


    abstract fun onDownloadSuccess(file: File)

    abstract fun onDownloadFailed(error: String)

    abstract fun onDownloadProgress(progress: Int, totalLength: Int)


    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    fun startDownload(
        downloadUrl: String,
        filePath: String,
        fileName: String,
        isInstal: Boolean
    ) {
        FileDownloader.download(downloadUrl, filePath, fileName, object : DownloadListener {
            override fun onDownloaded(file: File) {
                onDownloadSuccess(file)
                if (isInstal) {
                    ApkInstaller.install(this@DownLoadApkBaseService, file)
                }
            }

            override fun onDownloadFailed(failureMessage: String) {
                this@DownLoadApkBaseService.onDownloadFailed(failureMessage)
            }

            override fun onProgress(currentLength: Long, totalLength: Long) {
                // Byte counts arrive as Long and are narrowed to Int before they reach the
                // progress hook.
                onDownloadProgress(currentLength.toInt(), totalLength.toInt())
            }
        })
    }
}
