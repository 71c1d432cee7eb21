/*
 * Stand-in for the okhttputils wrapper (net.http.client): entry point that starts a request
 * builder; postString() builds a POST whose body is a string.
 */
package net.http.client.core;

import net.http.client.core.builder.PostBuilder;

public final class HttpClient {
    private HttpClient() {
    }

    public static PostBuilder postString() {
        return new PostBuilder();
    }
}
