/*
 * Downloads one file (the update apk) into dir/name on a background thread, reporting progress
 * (bytes so far, total bytes) and then the file or a failure message to the listener.
 */
package com.talromex.http;

import com.talromex.listener.DownloadListener;
import com.talromex.util.HttpConfigurator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownloader {

    /**
     * The listener is called on OkHttp's worker thread, not the main thread, so UI work in it has
     * to be posted.
     */
    public static void download(String url, String dir, String name, final DownloadListener listener) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // A fresh client is built for each download, with the shared HttpConfigurator settings
        // applied first.
        HttpConfigurator.getInstance().configure(builder);
        final File file = new File(dir, name);
        builder.build().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status, such as 404, is reported as "HTTP 404", and the finally
                    // block still closes the response.
                    if (!response.isSuccessful()) {
                        listener.onDownloadFailed("HTTP " + response.code());
                        return;
                    }
                    // The result of mkdirs is ignored. If the folder still cannot be made,
                    // FileOutputStream throws and the catch below reports the failure.
                    file.getParentFile().mkdirs();
                    // contentLength is -1 when the server sends no length, so listeners can
                    // receive -1 as the total.
                    long total = response.body().contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            // Progress is reported once per read, which is at most 8192 bytes at a
                            // time.
                            listener.onProgress(done, total);
                        }
                    }
                    listener.onDownloaded(file);
                } catch (IOException e) {
                    // A partly written file is removed on any I/O error, so no truncated apk is
                    // left in the folder.
                    file.delete();
                    listener.onDownloadFailed(e.getMessage());
                } finally {
                    response.close();
                }
            }
        });
    }
}
