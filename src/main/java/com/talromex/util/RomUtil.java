/*
 * Tells which vendor ROM the device runs, for the screens that send the user to vendor-specific
 * permission pages.
 */
package com.talromex.util;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class RomUtil {

    public static boolean isMiui() {
        return !TextUtils.isEmpty(getProp("ro.miui.ui.version.name"))
                || "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** MIUI, EMUI, Flyme, ColorOS and Funtouch, whose overlay setting is per app. */
    public static boolean isSpecialRom() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return isMiui() || maker.contains("huawei") || maker.contains("honor") || maker.contains("meizu")
                || maker.contains("oppo") || maker.contains("vivo");
    }

    private static String getProp(String name) {
        BufferedReader reader = null;
        try {
            Process p = Runtime.getRuntime().exec("getprop " + name);
            reader = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            return reader.readLine();
        } catch (Exception e) {
            return null;
        } finally {
            IoUtil.close(reader);
        }
    }
}
