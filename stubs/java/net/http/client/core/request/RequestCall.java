/*
 * Stand-in for the okhttputils wrapper (net.http.client): a built request; execute sends it
 * through OkHttpManager's client. A non-2xx status or an exception from parseResponse counts as
 * an error.
 */
package net.http.client.core.request;

import net.http.client.core.callback.HttpCallback;
import net.http.client.okhttp.OkHttpManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;
    private final int id;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    @SuppressWarnings("unchecked")
    public <T> void execute(final HttpCallback<T> callback) {
        final Call call = OkHttpManager.getClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliverError(callback, c, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        deliverError(callback, c, new IOException("request failed, response's code is : " + response.code()));
                        return;
                    }
                    final T result = callback.parseResponse(response, id);
                    OkHttpManager.getMainHandler().post(() -> callback.onResponse(result, id));
                } catch (Exception e) {
                    deliverError(callback, c, e);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private <T> void deliverError(final HttpCallback<T> callback, final Call call, final Exception e) {
        OkHttpManager.getMainHandler().post(() -> callback.onError(call, e, id));
    }
}
