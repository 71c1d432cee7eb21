/*
 * Mutable per-key tallies that TaskManager increments on retry and failure events.
 */
package com.wellanex.mvpuse.task

class TaskCounter {
    var cancelCount = 0
    var retryCount = 0
}
