/*
 * Stand-in for the okhttputils wrapper (net.http.client): builds a POST of a string body with a
 * media type (plain text when none is given).
 */
package net.http.client.core.builder;

import net.http.client.core.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostBuilder extends RequestBuilder<PostBuilder> {
    private String content;
    private MediaType mediaType = MediaType.parse("text/plain;charset=utf-8");

    public PostBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public RequestCall build() {
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(mediaType, content == null ? "" : content))
                .build();
        return new RequestCall(request, id);
    }
}
