/*
 * Cancellable unit of request work. bind attaches a TaskDisposable and takes the disposable's
 * hashCode as taskId. cancel disposes it only when it is attached and not yet disposed. The
 * companion holds an optional code checker and an identity mapper.
 */
package com.wellanex.mvpuse.task

abstract class RequestTask {
    /**
     * Stays null until bind is called.
     */
    var taskId: Int? = null
            private set
    val tag: Any? = null
    var keepAlive: Boolean = false
            private set

    private var disposable: TaskDisposable? = null

    open fun cancel() {
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
    }

    /**
     * Calling bind again replaces the disposable and taskId, so cancel afterwards affects only the
     * newest disposable.
     */
    open fun bind(disposable: TaskDisposable) {
        this.disposable = disposable
        this.taskId = disposable.hashCode()
    }

    interface TaskDisposable {
        val isDisposed: Boolean

        fun dispose()
    }


    companion object CodeCheckHelper{
        private var checker: CodeChecker? = null
        /**
         * With no checker set, every code is refused.
         */
        fun check(code: String): Boolean {
            return if (checker != null) {
                checker!!.isAllowed(code)
            } else false
        }

        val mapper: (RequestTask)->RequestTask = { it }

    }

    interface CodeChecker {
        fun isAllowed(code: String): Boolean
    }
}
