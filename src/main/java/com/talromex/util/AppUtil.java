/*
 * The installed version code of this app, read through the application context.
 */
package com.talromex.util;

import android.content.Context;

import com.library.utils.AppVersionUtil;

public class AppUtil {

    /** 0 when the context is not set yet or the package cannot be read. */
    public static int getVersionCode() {
        Context context = ContextProvider.get();
        return context == null ? 0 : AppVersionUtil.getVersionCode(context);
    }
}
