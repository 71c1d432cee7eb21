/*
 * Sends login, company-switch and privacy-version requests for the login screen. The request-based
 * calls build a parameter object and set its command. They send it through the LoginApi that
 * getCachedApi returns, apply the shared schedulers, and subscribe the caller's observer with the
 * inherited task. Password login and code login both use the "login" command and the same API
 * method, and differ only in the fields they fill. The privacy-version call bypasses getCachedApi
 * and sends no command.
 */
package app.model

import android.content.Context
import com.annotation.api.LoginApi
import com.annotation.mvp.model.LoginModel
import com.annotation.requestparams.RequestChangeEnt
import com.annotation.requestparams.RequestLoginParams
import com.talromex.entity.LoginUser
import app.http.RetrofitHelper
import app.http.RetrofitHelper.applySchedulers
import app.http.RetrofitHelper.subscribeWithObserver
import com.wellanex.mvpuse.base.BaseApiService
import com.wellanex.mvpuse.task.ListenerProvider
import io.reactivex.Observer
import retrofit2.Retrofit

class LoginModelImpl(context: Context, listenerProvider: ListenerProvider?) :
    BaseApiService<LoginApi>(context, listenerProvider), LoginModel {

    override fun getApiClass(): Class<LoginApi> {
        return LoginApi::class.java
    }


    /**
     * Uses the same credentials as a login and adds toEntId as the target; the server returns a
     * LoginUser for the result.
     */
    override fun changeEnt(
        bindingPhone: String?,
        password: String?,
        toEntId: String?,
        userId: String?,
        observer: Observer<LoginUser>
    ) {
        val requestChangeEnt = RequestChangeEnt()
        requestChangeEnt.bindingPhone = bindingPhone
        requestChangeEnt.password = password
        requestChangeEnt.toEntId = toEntId
        requestChangeEnt.command = "changeEnt"
        requestChangeEnt.userId = userId

        (getCachedApi(null) as LoginApi).changeEnt(requestChangeEnt).applySchedulers()
            .subscribeWithObserver(observer, task)
    }

    /**
     * Unlike getPrivecyVersion, the request-based calls here use this cached instance.
     */
    override fun createDefaultRetrofit(): Retrofit {
        return RetrofitHelper.cachedRetrofit
    }

    /**
     * Builds a separate Retrofit with createRetrofit on every call and creates LoginApi from it
     * directly, so this request skips getCachedApi and the cached instance.
     */
    override fun getPrivecyVersion(observer: Observer<Int>) {
        RetrofitHelper.createRetrofit()
            .create(LoginApi::class.java).getPrivecyVersion()
            .applySchedulers()
            .subscribeWithObserver(observer, task)
    }

    /**
     * The msgToken and msgCode parameters are not copied into this request; of the two login
     * paths, only loginByCode sends them.
     */
    override fun login(
        bindingPhone: String?,
        password: String?,
        entId: String?,
        msgToken: String?,
        msgCode: String?,
        appVersion: String?,
        lang: String?,
        userId: String?,
        observer: Observer<LoginUser>
    ) {

        val requestLoginParams = RequestLoginParams()
        requestLoginParams.bindingPhone = bindingPhone
        requestLoginParams.password = password
        requestLoginParams.entId = entId
        requestLoginParams.command = "login"
        requestLoginParams.appVersion = appVersion
        requestLoginParams.lang = lang
        requestLoginParams.userId = userId

        (getCachedApi(null) as LoginApi).login(requestLoginParams).applySchedulers()
            .subscribeWithObserver(observer, task)
    }

    /**
     * Uses the same command and the same LoginApi.login call as login; the only difference is that
     * msgCode and msgToken are also set.
     */
    override fun loginByCode(
        bindingPhone: String?,
        password: String?,
        entId: String?,
        msgToken: String?,
        msgCode: String?,
        appVersion: String?,
        lang: String?,
        userId: String?,
        observer: Observer<LoginUser>
    ) {


        val requestLoginParams = RequestLoginParams()
        requestLoginParams.bindingPhone = bindingPhone
        requestLoginParams.password = password
        requestLoginParams.entId = entId
        requestLoginParams.msgCode = msgCode
        requestLoginParams.msgToken = msgToken
        requestLoginParams.command = "login"
        requestLoginParams.appVersion = appVersion
        requestLoginParams.lang = lang
        requestLoginParams.userId = userId

        (getCachedApi(null) as LoginApi).login(requestLoginParams).applySchedulers()
            .subscribeWithObserver(observer, task)
    }

}
