/*
 * Stand-in for the okhttputils wrapper (net.http.client): base of the request builders, holding
 * the target URL and the request id (0) passed back to the callback.
 */
package net.http.client.core.builder;

public abstract class RequestBuilder<T extends RequestBuilder> {
    protected String url;
    protected int id;

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }
}
