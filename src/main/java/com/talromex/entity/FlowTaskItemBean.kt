/*
 * Holds one call-task record, with phone, name, sex, call time, duration, result, mark and call
 * count; the serializable bean can also serve as a time-group header row.
 */
package com.talromex.entity

import java.io.Serializable

class FlowTaskItemBean: Serializable {
    /**
     * 通话时长
     */
    var callDuration: Int? = null
    var callResult: Int = 0
    /**
     * 通话时间
     */
    var callTime: String? = null
    var createTime: String? = null
    var phone: String? = null
    /**
     * 性别
     */
    var sex: Int = 0
    var userId: String? = null
    var name: String? = null

    var callMark: Int? = null
    var callCount: Int? = null

    var isTimeGroupTop: Boolean = false

    constructor()

    constructor(isTimeGroupTop: Boolean) {
        this.isTimeGroupTop = isTimeGroupTop
    }

    /**
     * True only when callMark is exactly 1, so a null or any other value gives false.
     */
    fun isMark(): Boolean {
        return callMark != null && callMark == 1
    }
}
