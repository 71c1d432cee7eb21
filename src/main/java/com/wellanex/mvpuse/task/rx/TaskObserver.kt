/*
 * Observer wrapper that, on subscription, wraps the Disposable in an RxRequestTask and optionally
 * maps it. It then registers the task with the provider's listener and finally forwards the
 * subscription to the base observer. cancelTaskById asks the listener to drop this task by its
 * taskId.
 */
package com.wellanex.mvpuse.task.rx

import com.wellanex.mvpuse.task.ListenerProvider
import com.wellanex.mvpuse.task.RequestTask
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

abstract class TaskObserver<T>(private val taskManager: ListenerProvider?, private val mapper: ((RequestTask)->RequestTask)?, private val base: Observer<T>) : Observer<T> {
    /**
     * Assigned in onSubscribe; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mTask: RequestTask

    open fun cancelTaskById() {
        if (this.mTask.taskId != null) {
            if (taskManager != null) {
                taskManager.getListener()!!.onKill(this.mTask!!.taskId!!)
            }
        }
    }

    override fun onSubscribe(d: Disposable) {
        var task: RequestTask = RxRequestTask()
        task.bind(RxTaskDisposable(d))
        if(mapper!= null) task = mapper.invoke(task)
        this.mTask = task

        val key = this.mTask!!.tag
        if (taskManager != null) {
            // For a tagged keepAlive task, earlier tasks with the same tag are cancelled before
            // this one is registered, so the new task is not cancelled itself.
            if (key != null && task!!.keepAlive) {
                taskManager.getListener()!!.onCancel(key)
            }
            taskManager.getListener()!!.onStart(this.mTask!!)
        }
        // Forwarded last, so the task is already registered when the base observer receives the
        // subscription.
        base.onSubscribe(d)
    }

}
