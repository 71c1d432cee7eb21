/*
 * Stand-in for the okhttputils wrapper (net.http.client): holds the one OkHttpClient that every
 * request of HttpClient goes through, and a main-thread handler for delivering results.
 */
package net.http.client.okhttp;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;

public final class OkHttpManager {
    private static volatile OkHttpClient client;
    private static Handler mainHandler;

    private OkHttpManager() {
    }

    public static void initClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static OkHttpClient getClient() {
        if (client == null) {
            synchronized (OkHttpManager.class) {
                if (client == null) {
                    client = new OkHttpClient();
                }
            }
        }
        return client;
    }

    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
