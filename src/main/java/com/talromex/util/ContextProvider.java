/*
 * Holds the application context for helpers that are called without one. MyApplication sets it in
 * onCreate.
 */
package com.talromex.util;

import android.content.Context;

public class ContextProvider {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context get() {
        return appContext;
    }
}
