/*
 * Fetches one page of calls for a phone number. phoneAllCallList fills a RequestPhoneAllCallList
 * from its arguments and tags it with a command name. It then calls BlackListApi on the service
 * that getCachedApi returns, applies the shared schedulers, and hands the result to the caller's
 * observer together with the inherited task. The Retrofit instance comes from RetrofitHelper's
 * cached builder.
 */
package app.model

import android.content.Context
import com.annotation.api.BlackListApi
import com.annotation.mvp.model.BlackListModel
import com.annotation.requestparams.RequestPhoneAllCallList
import com.talromex.entity.mvpResponse.PhoneAllCallList
import app.http.RetrofitHelper
import app.http.RetrofitHelper.applySchedulers
import app.http.RetrofitHelper.subscribeWithObserver
import com.wellanex.mvpuse.base.BaseApiService
import com.wellanex.mvpuse.task.ListenerProvider
import io.reactivex.Observer
import retrofit2.Retrofit

class BlackListModelImpl(context: Context, task: ListenerProvider?) : BaseApiService<BlackListApi>(context, task),
    BlackListModel {
    override fun getApiClass(): Class<BlackListApi> {
        return BlackListApi::class.java
    }


    /**
     * Takes the instance from RetrofitHelper.cachedRetrofit, the same source the other models
     * here use.
     */
    override fun createDefaultRetrofit(): Retrofit = RetrofitHelper.cachedRetrofit

    override fun phoneAllCallList(
        phone: String?,
        pageNum: Int,
        pageSize: Int,
        observer: Observer<PhoneAllCallList>
    ) {

        val request = RequestPhoneAllCallList()
        request.pageNum = pageNum
        request.pageSize = pageSize
        request.phone = phone
        // The command string tells the server which operation to run, so it must match what the
        // backend expects.
        request.command = "phoneAllCallList"
        (getCachedApi(null) as BlackListApi).phoneAllCallList(request)
            .applySchedulers()
            .subscribeWithObserver(observer, task)
    }


}
