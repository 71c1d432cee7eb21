/*
 * OkHttp interceptor that first adds the configured headers and query parameters to every request.
 * When enabled and the level is not NONE, it logs the request, gets a response from the chain or
 * from a mock responder, and logs that response with its timing. Logging goes through Printer,
 * either directly on the calling thread or as Runnables posted to the Builder's executor. Textual
 * response bodies are read, logged and put back into a rebuilt response, while other bodies are
 * left unread. The Builder object itself serves as the live configuration the interceptor reads on
 * each call.
 */
package com.ihsanbal.logging;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LoggingInterceptor implements Interceptor {

    /**
     * The same Builder instance that built this interceptor, not a copy, so setter calls made on
     * it after build() still change the headers, level and tags seen by later requests.
     */
    private final LoggingInterceptor.Builder config;
    /**
     * Copied once at construction, so unlike the other settings, calling setEnabled after build()
     * has no effect on this interceptor.
     */
    private final boolean enabled;

    /**
     * The four task factories capture their arguments in an anonymous Runnable so that printing
     * can run later on the executor; each one only forwards to the matching Printer method.
     */
    private static Runnable requestTask(final LoggingInterceptor.Builder builder, final Request request) {
        return new Runnable() {
            @Override
            public void run() {
                Printer.printRequest(builder, request);
            }
        };
    }

    private static Runnable responseTask(final LoggingInterceptor.Builder builder,
                                         final long tookMs,
                                         final boolean success,
                                         final int code,
                                         final String headers,
                                         final List<String> segmentList,
                                         final String message) {
        return new Runnable() {
            @Override
            public void run() {
                Printer.printResponse(builder, tookMs, success, code, headers,
                        segmentList, message);
            }
        };
    }

    private static Runnable requestBodyTask(final LoggingInterceptor.Builder builder,
                                            final Request request) {
        return new Runnable() {
            @Override
            public void run() {
                Printer.printTextRequest(builder, request);
            }
        };
    }

    private static Runnable responseBodyTask(final LoggingInterceptor.Builder builder,
                                             final long tookMs,
                                             final boolean success,
                                             final int code,
                                             final String headers,
                                             final String body,
                                             final List<String> segmentList,
                                             final String message,
                                             final String responseUrl) {
        return new Runnable() {
            @Override
            public void run() {
                Printer.printTextResponse(builder, tookMs, success, code, headers,
                        body, segmentList, message, responseUrl);
            }
        };
    }

    /**
     * Matches by substring of the media subtype, so json, vnd.api+json, xml, plain and html count
     * as text, while form-data or octet-stream do not; null means no content type and is never
     * textual.
     */
    private boolean isTextual(String subtype) {
        return subtype != null
                && (subtype.contains("json")
                || subtype.contains("xml")
                || subtype.contains("plain")
                || subtype.contains("html"));
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // Headers are added before the enabled check, so they reach the server even when logging
        // is off; addHeader appends, so a name already on the request ends up with two values.
        final HashMap<String, String> headers = config.getHeaders();
        if (headers.size() > 0) {
            Request.Builder requestBuilder = request.newBuilder();
            for (String key : headers.keySet()) {
                requestBuilder.addHeader(key, headers.get(key));
            }
            request = requestBuilder.build();
        }

        final HashMap<String, String> queryParams = config.getQueryParams();
        if (queryParams.size() > 0) {
            // The builder starts from the request's own URL, and addQueryParameter appends, so a
            // parameter already in the URL is kept and a second one with the same name is added.
            HttpUrl.Builder httpUrl = request.url().newBuilder(request.url().toString());
            for (String key : queryParams.keySet()) {
                httpUrl.addQueryParameter(key, queryParams.get(key));
            }
            request = request.newBuilder().url(httpUrl.build()).build();
        }

        // When this returns early, the request still carries the added headers and parameters, but
        // nothing is printed and no timing is taken.
        if (!enabled || config.getLevel() == Level.NONE) {
            return chain.proceed(request);
        }

        final RequestBody requestBody = request.body();
        // Null when there is no body or no content type, which sends the request down the non-text
        // printing path.
        final String requestContentType = requestBody != null && requestBody.contentType() != null
                ? requestBody.contentType().subtype() : null;
        Executor executor = config.executor;

        // With an executor the request is printed asynchronously and may appear after the
        // response; without one it is printed before the clock starts, so printing time is not
        // counted in tookMs.
        if (isTextual(requestContentType)) {
            if (executor != null) {
                executor.execute(requestBodyTask(config, request));
            } else {
                Printer.printTextRequest(config, request);
            }
        } else {
            if (executor != null) executor.execute(requestTask(config, request));
            else Printer.printRequest(config, request);
        }

        final long st = System.nanoTime();
        final Response response;
        // In mock mode the chain is never called and the delay is slept on the calling thread; if
        // the sleep is interrupted, the interrupt flag is restored and the call fails with an
        // InterruptedIOException.
        if (config.mockEnabled) {
            try {
                TimeUnit.MILLISECONDS.sleep(config.mockDelay);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new InterruptedIOException(e.getMessage());
            }
            // The mock always reports code 200, message Mock and HTTP/2, with a JSON body from the
            // responder; its request is chain.request(), the one without the added headers and
            // query parameters.
            response = new Response.Builder()
                    .body(ResponseBody.create(MediaType.parse("application/json"),
                            config.mockResponder.respond(request)))
                    .request(chain.request())
                    .protocol(Protocol.HTTP_2)
                    .message("Mock")
                    .code(200)
                    .build();
        } else {
            response = chain.proceed(request);
        }
        // Elapsed time is truncated to whole milliseconds, so 2,700,000 ns gives 2 ms.
        final long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - st);

        // Path segments come from the possibly modified request, while the URL logged for text
        // responses comes from response.request().
        final List<String> segmentList = request.url().encodedPathSegments();
        final String header = response.headers().toString();
        final int code = response.code();
        final boolean isSuccessful = response.isSuccessful();
        final String message = response.message();

        final MediaType responseBody = response.body().contentType();
        final String responseSubtype = responseBody != null ? responseBody.subtype() : null;

        if (isTextual(responseSubtype)) {
            // string() reads the whole body into memory and consumes it, which is why the response
            // is rebuilt below with a new body before it is returned.
            final String responseBodyString = response.body().string();
            final String bodyString = Printer.formatBody(responseBodyString);
            final String responseUrl = response.request().url().toString();

            if (executor != null) {
                executor.execute(responseBodyTask(config, tookMs, isSuccessful, code, header,
                        bodyString, segmentList, message, responseUrl));
            } else {
                Printer.printTextResponse(config, tookMs, isSuccessful, code, header, bodyString,
                        segmentList, message, responseUrl);
            }

            // The caller receives the original body text as the new body, with the original media
            // type kept.
            return response.newBuilder()
                    .body(ResponseBody.create(responseBody, responseBodyString))
                    .build();
        } else {
            // Non-text bodies are never read here, so the response is returned unchanged and its
            // stream stays available to the caller.
            if (executor != null) {
                executor.execute(responseTask(config, tookMs, isSuccessful, code, header,
                        segmentList, message));
            } else {
                Printer.printResponse(config, tookMs, isSuccessful, code, header, segmentList, message);
            }
            return response;
        }
    }

    /**
     * Private, so instances are made only through Builder.build().
     */
    private LoggingInterceptor(Builder builder) {
        config = builder;
        enabled = builder.enabled;
    }

    /**
     * Mutable configuration that doubles as the interceptor's runtime settings; the public setters
     * return this for chaining.
     */
    public static class Builder {
        private String requestTag;
        private String responseTag;
        private Level level = Level.BASIC;
        private final HashMap<String, String> headers = new HashMap<>();
        private final HashMap<String, String> queryParams = new HashMap<>();
        private Executor executor;

        private MockResponder mockResponder;
        private long mockDelay;
        private LogPrinter printer;

        /**
         * Static, so it is shared by all builders; it is used for whichever of the request or
         * response tag is empty.
         */
        private static String defaultTag = "LoggingI";

        /**
         * False by default, so an interceptor logs nothing unless setEnabled(true) was called
         * before build().
         */
        private boolean enabled;

        private int priority = 4;
        /**
         * When true, intercept replaces the network call with mockResponder's result after
         * mockDelay milliseconds.
         */
        private boolean mockEnabled;
        private boolean prettyPrint = false;

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }

        HashMap<String, String> getHeaders() {
            return headers;
        }

        HashMap<String, String> getQueryParams() {
            return queryParams;
        }

        Level getLevel() {
            return level;
        }

        LogPrinter getPrinter() {
            return printer;
        }

        /**
         * Picks the request or response tag and falls back to defaultTag, LoggingI, when the
         * chosen tag is empty according to TextUtil.isEmpty.
         */
        String tagFor(boolean isRequest) {
            if (isRequest) {
                return TextUtil.isEmpty(requestTag) ? defaultTag : requestTag;
            } else {
                return TextUtil.isEmpty(responseTag) ? defaultTag : responseTag;
            }
        }

        int getPriority() {
            return priority;
        }

        boolean isPrettyPrint() {
            return prettyPrint;
        }

        /**
         * Stored as given, with no range check.
         */
        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setRequestTag(String tag) {
            this.requestTag = tag;
            return this;
        }

        public Builder setResponseTag(String tag) {
            this.responseTag = tag;
            return this;
        }

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }
    }
}
