/*
 * Base presenter that keeps its context, view and listener provider behind weak references and
 * builds its model during construction. The view, task and isViewDead getters dereference those
 * references on every read.
 */
package com.wellanex.mvpuse.base

import android.content.Context
import com.wellanex.expand.lifecycle.Finishable
import com.wellanex.mvpuse.task.ListenerProvider
import java.lang.ref.WeakReference

abstract class BasePresenter<M, V>(context: Context, view: V, provider: ListenerProvider?) {
    private val contextRef = WeakReference<Context>(context)
    private val taskRef2 = WeakReference<V>(view)
    private var taskRef= provider?.let { WeakReference<ListenerProvider>(it) }
    protected val task: ListenerProvider?
        get() = if (taskRef?.get() != null) taskRef?.get() else null
    /**
     * Throws NullPointerException once the view has been garbage-collected.
     */
    protected val view: V
        get() = taskRef2.get()!!

    protected val isViewDead: Boolean
        get() {
            // A collected view yields true; otherwise the result is the view's isFinished(), or
            // false if the view is not Finishable.
            val view = taskRef2.get() ?: return true
            return if (view is Finishable) {
                (view as Finishable).isFinished()
            } else false
        }

    /**
     * Runs inside BasePresenter's constructor, so subclass fields are still uninitialized when
     * createModel executes.
     */
    protected val model = createModel(context)

    protected abstract fun createModel(context: Context): M
}
