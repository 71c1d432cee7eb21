/*
 * Callback base of the login screen (@View LoginView on the com.telbelix.base presenter): a login
 * user arrives as onLoginSuccess (also after an enterprise change), an error as onLoginFailed and
 * the privacy-policy version as onPrivacyVersion.
 */
package app.mvp.base

import app.view.LoginView
import com.talromex.base.BasicActivity
import com.talromex.entity.LoginUser

abstract class BasePresenter<V : com.telbelix.base.BasePresenter<V>>(activity: BasicActivity) :
    com.telbelix.base.BasePresenter<V>(activity), LoginView {

    abstract fun onLoginSuccess(loginUser: LoginUser)

    abstract fun onLoginFailed(content: Any)

    abstract fun onPrivacyVersion(content: Int)

    override fun showLoginUser(data: LoginUser) = onLoginSuccess(data)

    override fun changeEnt(data: LoginUser) = onLoginSuccess(data)

    override fun showCount(count: Int) = onPrivacyVersion(count)

    override fun showError(error: Any) = onLoginFailed(error)
}
