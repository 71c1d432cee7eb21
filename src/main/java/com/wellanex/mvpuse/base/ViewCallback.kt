package com.wellanex.mvpuse.base

/**
 * Callback a view implements to receive data, errors and a completion signal.
 */
interface ViewCallback {
    fun onDone()

    fun onData(data: Any?)

    fun showError(error: Any)
}
