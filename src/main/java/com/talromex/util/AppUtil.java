/*
 * The installed version code of this app, read through the application context.
 */
package com.talromex.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtil {

    /** 0 when the context is not set yet or the package cannot be read. */
    public static int getVersionCode() {
        Context context = ContextProvider.get();
        if (context == null) {
            return 0;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
