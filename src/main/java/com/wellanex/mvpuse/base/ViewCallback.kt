package com.wellanex.mvpuse.base

/**
 * Callback a view implements to receive data and a completion signal.
 */
interface ViewCallback {
    fun onDone()

    fun onData(data: Any?)
}
