/*
 * RxJava Observer with extra hooks for socket timeouts and a final end call.
 */
package com.wellanex.mvpuse.observer

import io.reactivex.Observer
import java.net.SocketTimeoutException

interface TimeoutObserver<T> : Observer<T> {
    fun onTimeout(e: SocketTimeoutException)
    fun onEnd()
}
