/*
 * View callback that receives GetModifyPwdCode results through getCode and showModifyPwdCode.
 */
package app.view

import com.talromex.entity.mvpResponse.GetModifyPwdCode
import com.wellanex.apt_annotation.View
import com.wellanex.mvpuse.base.ViewCallback

@View
interface ModifyPwdView : ViewCallback {
    fun getCode(code: GetModifyPwdCode)
    fun showModifyPwdCode(modifyPwdCode: GetModifyPwdCode)
}
