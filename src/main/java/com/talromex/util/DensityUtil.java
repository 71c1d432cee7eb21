/*
 * dp to pixel conversion with the display density of the given context.
 */
package com.talromex.util;

import android.content.Context;

public class DensityUtil {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
