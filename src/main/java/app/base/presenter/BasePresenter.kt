/*
 * Callback base of the enterprise chooser (@View LoginView on the com.telbelix.base presenter): a
 * login user arrives as onLoginSuccess, an enterprise change as changeEnt and an error as onError.
 * The chooser never asks for the privacy-policy version, so a version reply is dropped.
 */
package app.base.presenter

import app.view.LoginView
import com.talromex.base.BasicActivity
import com.talromex.entity.LoginUser

abstract class BasePresenter<V : com.telbelix.base.BasePresenter<V>>(activity: BasicActivity) :
    com.telbelix.base.BasePresenter<V>(activity), LoginView {

    abstract fun onLoginSuccess(loginUser: LoginUser)

    abstract fun onError(e: Any)

    override fun showLoginUser(data: LoginUser) = onLoginSuccess(data)

    override fun showCount(count: Int) {
    }

    override fun showError(error: Any) = onError(error)
}
