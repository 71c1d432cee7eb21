/*
 * Converts a size in pixels to scaled pixels (sp) with the display's font scale.
 */
package com.wellanex.expand.utils

import android.content.Context

object DensityUtils {
    fun px2sp(context: Context?, pxValue: Float): Int {
        val scale = context?.resources?.displayMetrics?.scaledDensity ?: 1f
        return (pxValue / scale + 0.5f).toInt()
    }
}
