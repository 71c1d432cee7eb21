/*
 * Builds and caches two OkHttpClient instances: a default one that signs requests through
 * CommonSignParamsInterceptor, and a privacy-version one that does not. Both retry on connection
 * failure, keep no cookies and log each exchange at BASIC level through LogUtils. Both pass their
 * builder to HttpConfigurator before building. Retrofit builders get the default client through
 * addInterceptors.
 */
package com.annotation.http;

import androidx.annotation.NonNull;

import com.library.utils.LogUtils;
import com.talromex.util.HttpConfigurator;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public class HttpUtils {

    private static final String TAG = HttpUtils.class.getSimpleName();
    private static OkHttpClient sDefaultOkHttpClient;
    private static OkHttpClient sPrivacyVersionOkHttpClient;

    /**
     * Installs the shared default client on the Retrofit builder, so its signing and logging apply
     * to the calls Retrofit makes with it.
     */
    public static void addInterceptors(Retrofit.Builder builer) {
        builer.client(getDefaultOkHttpClient());
    }

    public static OkHttpClient getDefaultOkHttpClient() {
        // Created on the first call under the class lock; the second null check stops two threads
        // that both passed the first check from building two clients.
        if (sDefaultOkHttpClient == null) {
            synchronized (HttpUtils.class) {
                if (sDefaultOkHttpClient == null) {
                    // Application interceptors run in the order added, so the logger sees each
                    // request after the signing fields are merged in.
                    OkHttpClient.Builder builer = new OkHttpClient.Builder()
                            .retryOnConnectionFailure(true)
                            .addInterceptor(new CommonSignParamsInterceptor())
                            .addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                                @Override
                                public void log(@NonNull String message) {
                                    // Each message is recorded first, then printed; messages over
                                    // 3000 characters go to printLong.
                                    LogUtils.record(TAG, message);
                                    if (message.length() > 3000) {
                                        LogUtils.printLong(TAG, message);
                                    } else {
                                        LogUtils.print(TAG, message);
                                    }
                                }
                            })
                                    .setLevel(HttpLoggingInterceptor.Level.BASIC)
                            )
                            .cookieJar(CookieJar.NO_COOKIES);
                    // Runs after the interceptors and cookie jar are set, so what it configures
                    // becomes part of the cached client.
                    HttpConfigurator.getInstance().configure(builer);
                    sDefaultOkHttpClient = builer.build();
                }
            }
        }
        return sDefaultOkHttpClient;
    }

    public static OkHttpClient getPrivaceVersionHttpClient() {
        // Built like the default client but without the signing interceptor, so its requests carry
        // only the fields the caller put in the body.
        if (sPrivacyVersionOkHttpClient == null) {
            synchronized (HttpUtils.class) {
                if (sPrivacyVersionOkHttpClient == null) {
                    OkHttpClient.Builder builer = new OkHttpClient.Builder()
                            .retryOnConnectionFailure(true)
                            .addInterceptor(new HttpLoggingInterceptor(message -> {
                                LogUtils.record(TAG, message);
                                if (message.length() > 3000) {
                                    LogUtils.printLong(TAG, message);
                                } else {
                                    LogUtils.print(TAG, message);
                                }
                            })
                                    .setLevel(HttpLoggingInterceptor.Level.BASIC)
                            )
                            .cookieJar(CookieJar.NO_COOKIES);
                    HttpConfigurator.getInstance().configure(builer);
                    sPrivacyVersionOkHttpClient = builer.build();
                }
            }
        }
        return sPrivacyVersionOkHttpClient;
    }
}
