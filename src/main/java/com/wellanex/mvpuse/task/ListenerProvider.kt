/*
 * Supplies the TaskListener that observers and services report task events to.
 */
package com.wellanex.mvpuse.task

interface ListenerProvider {
    fun getListener(): TaskListener
}
