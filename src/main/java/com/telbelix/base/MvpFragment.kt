/*
 * Fragment base that mirrors the activity base: the presenter is built on first read through
 * createPresenter, whose default throws, and is cached. It also provides task listeners.
 */
package com.telbelix.base

import com.talromex.base.BaseFragment
import com.wellanex.mvpuse.task.ListenerProvider
import com.wellanex.mvpuse.task.TaskListener
import com.wellanex.mvpuse.task.TaskManager

abstract  class MvpFragment <V : BasePresenter<V>>:BaseFragment(),
    ListenerProvider {

    private var mPresenter: V? = null

    protected open fun createPresenter():V {
        throw RuntimeException("Stub")
    }

    /**
     * Builds a new TaskManager on every call, so no listener is shared between callers.
     */
    override fun getListener() : TaskListener = TaskManager()

    // Created on first access and cached afterwards
    val presenter: V
        get() {
            var presenter = mPresenter
            if (presenter == null) {
                presenter = createPresenter()
                mPresenter = presenter
            }
            return presenter
        }
}
