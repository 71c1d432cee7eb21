/*
 * The one Retrofit instance of the presenters: base ApiUrls.baseApiUrl, Gson replies, RxJava 2
 * Observables, and an OkHttp client that HttpConfigurator sets up for the server's certificate.
 * createService and create are the same call.
 */
package com.talromex.http;

import com.talromex.util.HttpConfigurator;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static RetrofitClient instance;
    private final Retrofit retrofit;

    private RetrofitClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS);
        HttpConfigurator.getInstance().configure(builder);
        retrofit = new Retrofit.Builder()
                .baseUrl(ApiUrls.baseApiUrl)
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }

    public <T> T create(Class<T> service) {
        return createService(service);
    }
}
