/*
 * Adapts an RxJava Disposable to RequestTask.TaskDisposable, delegating both the disposed state
 * and disposal to it.
 */
package com.wellanex.mvpuse.task.rx

import com.wellanex.mvpuse.task.RequestTask
import io.reactivex.disposables.Disposable

internal class RxTaskDisposable(private val disposable: Disposable) : RequestTask.TaskDisposable {

    override val isDisposed: Boolean
        get() = disposable.isDisposed()

    override fun dispose() {
        disposable.dispose()
    }
}
