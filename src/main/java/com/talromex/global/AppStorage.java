/*
 * Names the file in the app data directory that holds the saved Global state. The name carries the
 * process name, so a service running in its own process never overwrites the main process's file.
 */
package com.talromex.global;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

public class AppStorage {

    public static String FILE_NAME = "global.dat";

    public static void init(Application application) {
        String process = application.getPackageName();
        ActivityManager am = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    process = info.processName;
                }
            }
        }
        FILE_NAME = "global_" + process.replace(':', '_') + ".dat";
    }
}
