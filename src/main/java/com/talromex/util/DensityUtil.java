/*
 * dp to pixel conversion with the display density of the given context (PhoneUtils.dip2px).
 */
package com.talromex.util;

import android.content.Context;

public class DensityUtil {

    public static int dpToPx(Context context, float dp) {
        return PhoneUtils.dip2px(context, dp);
    }
}
