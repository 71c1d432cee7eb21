/*
 * Turns a duration in seconds into a localized string of hour, minute and second parts. Zero parts
 * are left out, except that seconds are shown alone when both hour and minute are zero.
 */
package com.talromex.convert

import android.content.Context
import com.talromex.hunan.cloud.all.R

fun formatDuration(duration: Int, context:Context): String {

    // Splits the seconds into parts. For 3725, minutes are 62 % 60 = 2, hour is 1 and seconds are
    // 3725 − (120 + 3600) = 5, so branch 4 prints hour, minute and seconds.
    val midVal = duration / 60 % 60
    val hour = duration / 60 / 60
    val secVal = duration - (midVal * 60 + hour * 60 * 60)

    return if (hour == 0) {
        if (midVal == 0) {
            //1.显示秒，不显示时，不显示分
            context.getString(R.string.d_seconds, secVal)
        } else {
            //2.显示分；不显示时，秒不为0时显示秒
            context.getString(R.string.d_minute, midVal) + if (secVal == 0) "" else context.getString(R.string.d_seconds, secVal)
        }
    } else {
        if (midVal == 0) {
            //3.显示时；不显示分，秒不为0时显示秒
            if (secVal == 0) {
                context.getString(R.string.d_hour, hour)
            } else {
                context.getString(R.string.d_hour, hour) + context.getString(R.string.d_seconds, secVal)
            }
        } else {
            //4.显示时、分；秒不为0时显示秒
            if (secVal == 0) {
                context.getString(R.string.d_hour, hour) + context.getString(R.string.d_minute, midVal)
            } else {
                context.getString(R.string.d_hour, hour) + context.getString(R.string.d_minute, midVal) + context.getString(R.string.d_seconds, secVal)
            }
        }
    }
}
