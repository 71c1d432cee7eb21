/*
 * Tracks started tasks in a Vector and per-key counters in a Hashtable, both synchronized
 * collections. onStart records a task. onCancel cancels and drops the tasks whose tag equals the
 * key. onKill drops tasks by taskId without cancelling them. onRetry and onFail increment counters
 * that are created lazily.
 */
package com.wellanex.mvpuse.task

import com.wellanex.expand.collection.filterList
import java.util.Hashtable
import java.util.Vector

class TaskManager : TaskListener {
    private val tasks = Vector<RequestTask>()
    private val counters = Hashtable<Any, TaskCounter>()

    private fun getCounter(taskKey: Any): TaskCounter? {
        var counter: TaskCounter? = counters[taskKey]
        // Creates and stores a counter on first use for a key, so the result is never null.
        if (counter == null) {
            counter = TaskCounter()
            counters[taskKey] = counter
        }
        return counter
    }

    override fun onStart(task: RequestTask) {
        tasks.add(task)
    }

    override fun onCancel(id: Any) {
        if (tasks.size > 0) {
            tasks.filterList {
                // Tasks with a null tag never match.
                val hit = it.tag != null && it.tag == id
                if (hit) {
                    it.cancel()
                }
                hit
            }
        }
    }

    override fun onRetry(id: Any) {
        val counter = getCounter(id)
        // onRetry increments cancelCount, while onFail increments retryCount.
        counter!!.cancelCount++
    }

    override fun onFail(id: Any) {
        val counter = getCounter(id)
        counter!!.retryCount++
    }

    override fun onKill(killId: Int) {
        if (tasks.size > 0) {
            tasks.filterList {
                val id =it?.taskId
                // Tasks that have not been bound have a null taskId and are never removed here.
                id != null && id == killId
            }
        }
    }
}
