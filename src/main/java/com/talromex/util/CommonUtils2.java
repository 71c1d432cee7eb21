/*
 * Static helpers for density conversion, time-zone-aware timestamp formatting, UUIDs and toasts;
 * formatToShanghai passes the device's default zone into formatDate.
 */
package com.talromex.util;

import android.content.Context;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.UUID;

public class CommonUtils2 {

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    /**
     * Fourteen digits from year down to second, in the device's default time zone.
     */
    public static String getCurrentTimeString() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        return sdf.format(date);
    }

    public static String generateUuid() {
        UUID id = UUID.randomUUID();
        System.out.println("id" + id.toString().length());
        return id.toString();
    }

    /**
     * Reads str as device-local time and rewrites it as Shanghai time in the same pattern.
     */
    public static String formatToShanghai(String str, String pattern) {
        return formatDate(pattern, str, getTimeZoneId(), "Asia/Shanghai");
    }

    public static void showToast(Context mContext, String txt) {
        Toast.makeText(mContext, txt, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns "" if either zone ID or the time string is null or empty. Otherwise one formatter
     * parses in fromTimeZoneId, then switches zones and formats in toTimeZoneId: with pattern
     * "HHmm", "0100" from UTC becomes "0900" in Asia/Shanghai.
     */
    public static String formatDate(String pattern, String utcTime, String fromTimeZoneId, String toTimeZoneId) {
        SimpleDateFormat sdf;
        if (fromTimeZoneId == null || "".equals(fromTimeZoneId)) {
            return "";
        }
        if (toTimeZoneId == null || "".equals(toTimeZoneId)) {
            return "";
        }
        if (utcTime == null || "".equals(utcTime)) {
            return "";
        }

        try {
            sdf = new SimpleDateFormat(pattern);
            //设置为源时区
            sdf.setTimeZone(TimeZone.getTimeZone(fromTimeZoneId));
            Date d = null;
            try {
                d = sdf.parse(utcTime);
            } catch (ParseException e) {
                e.printStackTrace();
                return "";
            }
            sdf.setTimeZone(TimeZone.getTimeZone(toTimeZoneId));
            return sdf.format(d);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

}
