/*
 * Sets the unread count on the launcher icon through the badge broadcast that launchers supporting
 * it listen for; 0 clears the badge.
 */
package com.talromex.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class BadgeUtil {

    public static void setBadgeCount(int count, Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        if (component == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", Math.max(count, 0));
        intent.putExtra("badge_count_package_name", component.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
    }
}
