/*
 * Wraps a caller's Observer so Retrofit results are screened before they reach it. A BaseBean
 * whose respCode is not "000" becomes an HttpResultError unless RequestTask.check accepts the
 * code, and socket timeouts go to TimeoutObserver.onTimeout instead of onError. Both the success
 * and failure paths first call cancelTaskById; a failure is also counted for the task tag by the
 * provider's listener. On subscribe, a user with state 0 gets the request disposed and the
 * observer ended after 500 ms.
 */
package app.http

import android.os.Handler
import com.annotation.base.BaseBean
import com.talromex.hb.cloud.MyApplication
import com.talromex.util.LogUtil
import com.wellanex.expand.user.session.UserSession
import com.wellanex.mvpuse.http.HttpResultError
import com.wellanex.mvpuse.observer.TimeoutObserver
import com.wellanex.mvpuse.task.ListenerProvider
import com.wellanex.mvpuse.task.RequestTask
import com.wellanex.mvpuse.task.rx.TaskObserver
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.net.SocketTimeoutException

class RetrofitObserver<T>(
    private val provider: ListenerProvider?,
    transform: ((RequestTask) -> RequestTask)?,
    private val observer: Observer<T>
) : TaskObserver<T>(provider, transform, observer) {

    /**
     * The cast is unchecked, but the only caller, onSubscribe, reaches it just after testing that
     * observer is a TimeoutObserver.
     */
    private fun hideLoading() {
        (observer as TimeoutObserver<*>).onEnd()
    }

    private var terminated = false

    override fun onComplete() {
        if (terminated) return
        observer.onComplete()
    }

    override fun onError(throwable: Throwable) {
        terminated = true
        cancelTaskById()
        mTask.tag?.let {
            provider?.getListener()?.onFail(it)
        }
        if (observer is TimeoutObserver<*> && throwable is SocketTimeoutException) {
            observer.onTimeout(throwable)
        } else {
            observer.onError(throwable)
        }
        LogUtil.logInfo("RETROFIT_ERROR", throwable.toString())
    }

    override fun onNext(value: T & Any) {
        // any code other than "000" is a failure, unless RequestTask handles it itself
        if (value is BaseBean && value.respCode != "000") {
            // When check accepts a failing code, the value is neither forwarded nor turned into an
            // error, so the observer gets nothing for it. For example, respCode "001" with check
            // false gives HttpResultError("001", respDesc or "none").
            if (!RequestTask.check(value.respCode)) {
                onError(HttpResultError(value.respCode, value.respDesc ?: "none"))
            }
        } else {
            // Values that are not a BaseBean always take this success path.
            cancelTaskById()
            observer.onNext(value)
        }
    }

    override fun onSubscribe(d: Disposable) {
        if (observer is TimeoutObserver<*>) {
            // user state 0: drop the request and end the observer shortly after
            if (UserSession.getInstance(MyApplication.getInstance()).user.state == 0) {
                d.dispose()
                // A no-argument Handler binds to the current thread's Looper, so onSubscribe must
                // run on a thread that has one.
                Handler().postDelayed({ this.hideLoading() }, 500)
            }
        }
        // The disposable is still handed to the superclass even after it was disposed above.
        super.onSubscribe(d)
    }

}
