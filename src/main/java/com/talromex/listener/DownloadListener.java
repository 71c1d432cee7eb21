package com.talromex.listener;

import java.io.File;

public interface DownloadListener {
    /**
     * 文件下载成功时回调
     *
     * @param file 下载得到的文件
     */
    void onDownloaded(File file);

    /**
     * 文件下载失败时回调
     *
     * @param message 失败信息
     */
    void onDownloadFailed(String message);

    /**
     * 文件下载进度回调
     */
    void onProgress(long upProgress, long downProgress);
}
