/*
 * Stand-in for the VoIP SDK: the SDK's logger. Each call names the method and gives a
 * MessageFormat pattern ({0}, {1}, ...) with its arguments; the text goes to android.util.Log
 * under the simple name of the class the logger was made for.
 */
package com.jaltatia.clientservices.media;

import android.util.Log;

import java.text.MessageFormat;

public class Logger {
    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getInstance(Class<?> owner) {
        return new Logger(owner.getSimpleName());
    }

    private String text(String method, String pattern, Object... args) {
        return method + " " + MessageFormat.format(pattern, args);
    }

    public void logD(String method, String pattern, Object... args) {
        Log.d(tag, text(method, pattern, args));
    }

    public void logI(String method, String pattern, Object... args) {
        Log.i(tag, text(method, pattern, args));
    }

    public void logW(String method, String pattern, Object... args) {
        Log.w(tag, text(method, pattern, args));
    }

    public void logE(String method, String pattern, Object... args) {
        Log.e(tag, text(method, pattern, args));
    }
}
