/*
 * Request parameters for marking or unmarking a flow task. flag holds MarkFlag.MARK (1) or
 * MARK_CANCEL (0), userId names the user, and command is read from and written to the
 * BaseRequestBean field.
 */
package com.annotation.requestparams

import com.annotation.base.BaseRequestBean

class MarkFlowTask : BaseRequestBean() {

    @MarkFlag
    var flag: Int? = null
    var userId: String? = null

    override fun getCommand(): String = command
    override fun setCommand(command: String?) {
        this.command = command
    }

    /**
     * The annotation only documents which values are allowed; nothing stops flag from holding
     * another Int.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class MarkFlag {
        companion object {
            const val MARK = 1
            const val MARK_CANCEL = 0
        }
    }

}
