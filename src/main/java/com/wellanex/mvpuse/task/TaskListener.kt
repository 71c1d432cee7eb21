/*
 * Events a task manager receives when tasks start, are cancelled, are retried, fail or are killed.
 */
package com.wellanex.mvpuse.task

interface TaskListener {
    fun onStart(task: RequestTask)
    fun onCancel(taskKey: Any)
    fun onRetry(taskKey: Any)
    fun onFail(taskKey: Any)
    fun onKill(taskId: Int)
}
