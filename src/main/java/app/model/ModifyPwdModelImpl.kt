/*
 * Sends the password change and the request for its verification code. Each method fills a request
 * object, sets a command name, and sends it through the ModifyPwdApi that getCachedApi returns. The
 * response is threaded with applySchedulers and delivered to the observer with the inherited task.
 * Both calls return a GetModifyPwdCode response.
 */
package app.model

import android.content.Context
import com.annotation.api.ModifyPwdApi
import com.annotation.mvp.model.ModifyPwdModel
import com.annotation.requestparams.RequestModifyPwd
import com.annotation.requestparams.RequestModifyPwdGetCode
import com.talromex.entity.mvpResponse.GetModifyPwdCode
import app.http.RetrofitHelper
import app.http.RetrofitHelper.applySchedulers
import app.http.RetrofitHelper.subscribeWithObserver
import com.wellanex.mvpuse.base.BaseApiService
import com.wellanex.mvpuse.task.ListenerProvider
import io.reactivex.Observer
import retrofit2.Retrofit

class ModifyPwdModelImpl(context: Context, task: ListenerProvider?) : BaseApiService<ModifyPwdApi>(context, task),
    ModifyPwdModel {
    override fun getApiClass(): Class<ModifyPwdApi> {
        return ModifyPwdApi::class.java
    }


    override fun createDefaultRetrofit(): Retrofit = RetrofitHelper.cachedRetrofit

    override fun modifyPwd(password: String?, msgCode: String?, msgToken: String?, observer: Observer<GetModifyPwdCode>?) {
        val requestModifyPwd = RequestModifyPwd()
        requestModifyPwd.password = password
        requestModifyPwd.msgCode = msgCode
        requestModifyPwd.msgToken = msgToken
        requestModifyPwd.command = "modifyPassword"
        // When the observer is null the request object is still built, but nothing is sent to the
        // server.
        if (observer != null) {
            (getCachedApi(null) as ModifyPwdApi).modifyPwd(requestModifyPwd).applySchedulers()
                .subscribeWithObserver(observer, task)
        }
    }

    /**
     * Unlike modifyPwd, a null observer is not checked here; the `!!` throws NullPointerException
     * before anything is subscribed.
     */
    override fun modifyPwdGetCode(
        mobilePhone: String?,
        lang: String?,
        observer: Observer<GetModifyPwdCode>?
    ) {
        val getModifyPwdCode = RequestModifyPwdGetCode()
        getModifyPwdCode.mobilePhone = mobilePhone
        getModifyPwdCode.lang = lang
        getModifyPwdCode.command = "sendModifyPwdCode"
        (getCachedApi(null) as ModifyPwdApi).modifyPwdGetCode(getModifyPwdCode).applySchedulers()
            .subscribeWithObserver(observer!!, task)
    }
}
