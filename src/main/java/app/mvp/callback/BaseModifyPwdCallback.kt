/*
 * Callback base of the password-change screen (@View ModifyPwdView on the com.telbelix.base
 * presenter): the code request's reply arrives as getCode, the changed password as
 * modifyPwdSuccess and an error as onError.
 */
package app.mvp.callback

import app.view.ModifyPwdView
import com.talromex.base.BasicActivity
import com.talromex.entity.mvpResponse.GetModifyPwdCode

abstract class BaseModifyPwdCallback<V : com.telbelix.base.BasePresenter<V>>(activity: BasicActivity) :
    com.telbelix.base.BasePresenter<V>(activity), ModifyPwdView {

    abstract fun modifyPwdSuccess(data: GetModifyPwdCode)

    abstract fun onError(result: Any)

    override fun showModifyPwdCode(modifyPwdCode: GetModifyPwdCode) = modifyPwdSuccess(modifyPwdCode)

    override fun showError(error: Any) = onError(error)
}
