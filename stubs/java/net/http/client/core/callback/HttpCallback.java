/*
 * Stand-in for the okhttputils wrapper (net.http.client): result callback of a request.
 * parseResponse turns the HTTP response into a result on the network thread; onResponse then
 * gets that result, or onError the failure, on the main thread.
 */
package net.http.client.core.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class HttpCallback<T> {

    public abstract T parseResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
