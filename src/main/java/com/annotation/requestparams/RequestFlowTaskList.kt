/*
 * Request parameters for a page of flow tasks, filtered by flag, status and a start and end date
 * string. Any field left null stays unset.
 */
package com.annotation.requestparams

import com.annotation.base.BaseRequestBean

class RequestFlowTaskList : BaseRequestBean() {

    var flag: Int? = null
    @StatusType
    var status: Int? = null
    var pageSize: Int? = null

    var pageNum: Int? = null
    var startDate: String? = null
    var endDate: String? = null

    override fun getCommand(): String = command
    override fun setCommand(command: String) {
        this.command = command
    }

    @Retention(AnnotationRetention.RUNTIME)
    annotation class StatusType {
        companion object {
            const val TYPE_UNCALL = 1

            const val TYPE_ANSWERED = 3

            const val TYPE_MISSED = 2
        }
    }

}
