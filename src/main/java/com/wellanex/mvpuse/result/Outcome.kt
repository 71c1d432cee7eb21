package com.wellanex.mvpuse.result

/**
 * @param value    result value
 * @param error    result error
 * @param extra    result extra
 */
class Outcome(val value: Any? = null, private val error: Throwable? = null, private val extra: Any? = null)
