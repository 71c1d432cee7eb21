/*
 * Base class that keeps its Context only through a weak reference, so the holder does not keep it
 * reachable.
 */
package com.wellanex.mvpuse.base

import android.content.Context
import java.lang.ref.WeakReference

abstract class WeakContextHolder(context: Context) {
    private val contextRef = WeakReference<Context>(context)
}
