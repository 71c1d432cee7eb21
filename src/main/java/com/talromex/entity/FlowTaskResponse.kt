/*
 * Carries a response whose possibly null list holds the call-task records.
 */
package com.talromex.entity

import com.annotation.base.BaseBean

class FlowTaskResponse : BaseBean() {
    var list: MutableList<FlowTaskItemBean>? = null
}
