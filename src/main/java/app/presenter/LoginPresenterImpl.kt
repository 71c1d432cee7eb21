/*
 * Connects the login screen to LoginModelImpl. Company switching and the privacy-version check use
 * inline BaseObservers that are built with the view. login chooses between code login and password
 * login based on msgToken. Each path gets its own callback class, which writes to the view through
 * the presenter it holds. Results and errors always end at LoginView.
 */
package app.presenter

import android.content.Context
import android.text.TextUtils
import app.model.LoginModelImpl
import app.view.LoginView
import com.annotation.mvp.model.LoginModel
import com.annotation.mvp.presenter.LoginPresenter
import com.talromex.entity.LoginUser
import com.wellanex.mvpuse.base.BasePresenter
import com.wellanex.mvpuse.observer.BaseObserver
import com.wellanex.mvpuse.result.Outcome
import com.wellanex.mvpuse.task.ListenerProvider

class LoginPresenterImpl(context: Context, view: LoginView, task: ListenerProvider?) :
        BasePresenter<LoginModel, LoginView>(context, view, task), LoginPresenter {


    override fun createModel(context: Context): LoginModel {
        return LoginModelImpl(context, task)
    }


    override fun changeEnt(bindingPhone: String?, password: String?, toEntId: String?, userId: String?) {
        // Passing the view to BaseObserver lets the base observer work with the view; the
        // overrides here then route results to view.changeEnt and failures to view.showError.
        model.changeEnt(bindingPhone, password, toEntId, userId, object : BaseObserver<LoginUser>(view) {
            override fun onNext(t: LoginUser) {
                view.changeEnt(t)
            }

            override fun onError(e: Throwable) {
                view.showError(e)
            }
        })
    }

    override fun getPrivecyVersion() {
        model.getPrivecyVersion(object : BaseObserver<Int>(view) {
            override fun onNext(t: Int) {
                onCount(t)
            }

            // onNext passes the version number through this helper, which forwards it to
            // view.showCount.
            fun onCount(value: Int) {
                // text is built but not used
                value.toString()
                view.showCount(value)
            }

            override fun onError(e: Throwable) {
                // Every failure is replaced by the same fixed Outcome, so the throwable itself
                // never reaches the view.
                view.showError(Outcome(3))
            }
        })
    }

    override fun loginByCode(
        bindingPhone: String?,
        password: String?,
        entId: String?,
        msgToken: String?,
        msgCode: String?,
        appVersion: String?,
        lang: String?,
        userId: String?
    ) {
        TODO("Not yet implemented")
    }

    /**
     * Holds the presenter and writes through presenter.view; it is also given the view so
     * BaseObserver receives it at construction.
     */
    private class LoginByCodeCallback(
        val password: String?,
        val presenter: LoginPresenterImpl,
        view: LoginView?
    ) : BaseObserver<LoginUser>(view) {
        override fun onNext(t: LoginUser) {

            // text is built but not used
            "登录的密码 $password"

            presenter.view.showLoginUser(t)
        }

        override fun onError(e: Throwable) {
            presenter.view.showError(e)
        }


    }

    override fun login(
        bindingPhone: String?,
        password: String?,
        entId: String?,
        msgToken: String?,
        msgCode: String?,
        appVersion: String?,
        lang: String?,
        userId: String?
    ) {

        // A non-empty msgToken selects code login: "abc" goes to loginByCode, while null or ""
        // falls back to password login.
        if (!TextUtils.isEmpty(msgToken)) {
            model.loginByCode(
                bindingPhone,
                password,
                entId,
                msgToken,
                msgCode,
                appVersion,
                lang,
                userId,
                LoginByCodeCallback(password, this, view)
            )
        } else {
            model.login(
                bindingPhone,
                password,
                entId,
                msgToken,
                msgCode,
                appVersion,
                lang,
                userId,
                LoginCallback(password, this, view)
            )
        }
    }

    /**
     * Behaves the same as LoginByCodeCallback, for the password path; success goes to
     * showLoginUser and failure to showError on presenter.view.
     */
    private class LoginCallback(
        val password: String?,
        val presenter: LoginPresenterImpl,
        view: LoginView?
    ) : BaseObserver<LoginUser>(view) {
        override fun onNext(t: LoginUser) {

            // text is built but not used
            "登录的密码 $password"

            presenter.view.showLoginUser(t)
        }

        override fun onError(e: Throwable) {
            presenter.view.showError(e)
        }
    }
}
