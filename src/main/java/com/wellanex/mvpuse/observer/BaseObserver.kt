/*
 * Observer the presenters subclass for each request. Without overrides a value goes to the view's
 * onData and an error to its showError; a socket timeout is treated as an error, and the end of a
 * request that was held back (RetrofitObserver) is reported to the view as onDone.
 */
package com.wellanex.mvpuse.observer

import com.wellanex.mvpuse.base.ViewCallback
import io.reactivex.disposables.Disposable
import java.net.SocketTimeoutException

open class BaseObserver<T>(private val view: ViewCallback? = null) : TimeoutObserver<T> {

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: T & Any) {
        view?.onData(t)
    }

    override fun onError(e: Throwable) {
        view?.showError(e)
    }

    override fun onComplete() {
    }

    override fun onTimeout(e: SocketTimeoutException) {
        onError(e)
    }

    override fun onEnd() {
        view?.onDone()
    }
}
