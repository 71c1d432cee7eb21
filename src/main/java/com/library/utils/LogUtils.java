/*
 * HTTP log output: print writes a line to logcat, printLong splits a long message into pieces
 * logcat can hold, record keeps the latest lines in memory (RECORD_LIMIT of them).
 */
package com.library.utils;

import android.util.Log;

import java.util.ArrayDeque;

public class LogUtils {
    private static final int CHUNK = 3000;
    private static final int RECORD_LIMIT = 200;
    private static final ArrayDeque<String> records = new ArrayDeque<>();

    public static void print(String tag, String message) {
        Log.d(tag, message);
    }

    public static void printLong(String tag, String message) {
        for (int i = 0; i < message.length(); i += CHUNK) {
            Log.d(tag, message.substring(i, Math.min(message.length(), i + CHUNK)));
        }
    }

    public static synchronized void record(String tag, String message) {
        if (records.size() == RECORD_LIMIT) {
            records.removeFirst();
        }
        records.addLast(tag + ": " + message);
    }
}
