/*
 * Writes LoggingInterceptor's request and response logs, as much as the Builder's level asks
 * for: the request or status line (BASIC), the headers (HEADERS) and the bodies (BODY). Each line
 * goes to the Builder's LogPrinter, or to LogHelper, under the request or response tag.
 * formatBody indents JSON bodies without changing their content.
 */
package com.ihsanbal.logging;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;
import okio.Buffer;

class Printer {

    private static void print(LoggingInterceptor.Builder builder, boolean isRequest, String text) {
        String tag = builder.tagFor(isRequest);
        for (String line : text.split("\n")) {
            if (builder.getPrinter() != null) {
                builder.getPrinter().log(builder.getPriority(), tag, line);
            } else {
                LogHelper.log(builder.getPriority(), tag, line, true);
            }
        }
    }

    private static String requestHead(LoggingInterceptor.Builder builder, Request request) {
        StringBuilder text = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url());
        if (builder.getLevel().ordinal() >= Level.HEADERS.ordinal() && request.headers().size() > 0) {
            text.append('\n').append(request.headers().toString().trim());
        }
        return text.toString();
    }

    private static String responseHead(LoggingInterceptor.Builder builder, long tookMs, boolean isSuccessful,
                                       int code, String headers, List<String> segments, String message) {
        StringBuilder text = new StringBuilder("<-- ").append(code).append(' ').append(message).append(' ');
        for (String segment : segments) {
            text.append('/').append(segment);
        }
        text.append(" (").append(tookMs).append("ms").append(isSuccessful ? "" : ", failed").append(')');
        if (builder.getLevel().ordinal() >= Level.HEADERS.ordinal() && !TextUtil.isEmpty(headers)) {
            text.append('\n').append(headers.trim());
        }
        return text.toString();
    }

    static void printRequest(LoggingInterceptor.Builder builder, Request request) {
        String text = requestHead(builder, request);
        if (builder.getLevel() == Level.BODY && request.body() != null) {
            text += "\n(binary request body omitted)";
        }
        print(builder, true, text);
    }

    static void printTextRequest(LoggingInterceptor.Builder builder, Request request) {
        String text = requestHead(builder, request);
        if (builder.getLevel() == Level.BODY && request.body() != null) {
            try {
                Buffer buffer = new Buffer();
                request.body().writeTo(buffer);
                text += "\n" + formatBody(buffer.readUtf8());
            } catch (IOException e) {
                text += "\n(request body unreadable: " + e.getMessage() + ")";
            }
        }
        print(builder, true, text);
    }

    static void printResponse(LoggingInterceptor.Builder builder, long tookMs, boolean isSuccessful, int code,
                              String headers, List<String> segments, String message) {
        String text = responseHead(builder, tookMs, isSuccessful, code, headers, segments, message);
        if (builder.getLevel() == Level.BODY) {
            text += "\n(binary response body omitted)";
        }
        print(builder, false, text);
    }

    static void printTextResponse(LoggingInterceptor.Builder builder, long tookMs, boolean isSuccessful, int code,
                                  String headers, String body, List<String> segments, String message,
                                  String responseUrl) {
        String text = responseHead(builder, tookMs, isSuccessful, code, headers, segments, message)
                + "\n" + responseUrl;
        if (builder.getLevel() == Level.BODY) {
            text += "\n" + body;
        }
        print(builder, false, text);
    }

    /** Indents a JSON text by its brackets and commas outside strings; other text is returned as is. */
    static String formatBody(String body) {
        String trimmed = body == null ? "" : body.trim();
        if (!(trimmed.startsWith("{") || trimmed.startsWith("["))) {
            return body == null ? "" : body;
        }
        StringBuilder out = new StringBuilder();
        int depth = 0;
        boolean inString = false;
        for (int i = 0; i < trimmed.length(); i++) {
            char c = trimmed.charAt(i);
            if (inString) {
                out.append(c);
                if (c == '\\' && i + 1 < trimmed.length()) {
                    out.append(trimmed.charAt(++i));
                } else if (c == '"') {
                    inString = false;
                }
                continue;
            }
            switch (c) {
                case '"':
                    inString = true;
                    out.append(c);
                    break;
                case '{':
                case '[':
                    out.append(c).append('\n').append(indent(++depth));
                    break;
                case '}':
                case ']':
                    out.append('\n').append(indent(--depth)).append(c);
                    break;
                case ',':
                    out.append(c).append('\n').append(indent(depth));
                    break;
                case ' ':
                case '\n':
                case '\r':
                case '\t':
                    break;
                default:
                    out.append(c);
            }
        }
        return out.toString();
    }

    private static String indent(int depth) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < depth; i++) s.append("   ");
        return s.toString();
    }
}
