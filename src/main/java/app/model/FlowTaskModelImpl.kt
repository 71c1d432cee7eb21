/*
 * Lists flow tasks and marks flow-task users. Each method copies its arguments into a request
 * object and stamps it with a fixed command name. It sends the request through the FlowTaskApi
 * that getCachedApi returns, switches threads with applySchedulers, and delivers the response to
 * the observer under the inherited task. Both calls pass an identity mapping `{ it }` to
 * subscribeWithObserver, so the response reaches the observer in the same form it arrived.
 */
package app.model

import android.content.Context
import com.annotation.api.FlowTaskApi
import com.annotation.mvp.model.FlowTaskModel
import com.annotation.requestparams.MarkFlowTask
import com.annotation.requestparams.RequestFlowTaskList
import com.talromex.entity.BaseResponse
import com.talromex.entity.FlowTaskResponse
import app.http.RetrofitHelper
import app.http.RetrofitHelper.applySchedulers
import app.http.RetrofitHelper.subscribeWithObserver
import com.wellanex.mvpuse.base.BaseApiService
import com.wellanex.mvpuse.task.ListenerProvider
import io.reactivex.Observer
import retrofit2.Retrofit

class FlowTaskModelImpl(context: Context, task: ListenerProvider?) : BaseApiService<FlowTaskApi>(context, task),
    FlowTaskModel {
    override fun getApiClass(): Class<FlowTaskApi> {
        return FlowTaskApi::class.java
    }


    override fun createDefaultRetrofit(): Retrofit = RetrofitHelper.cachedRetrofit


    /**
     * Every filter is nullable and is copied into the request without checks, so a null status,
     * date or page value is sent just as it was received.
     */
    override fun getFlowTaskList(
        status: Int?,
        startDate: String?,
        endDate: String?,
        pageNum: Int?,
        pageSize: Int?,
        flag: Int?,
        observer: Observer<FlowTaskResponse>
    ) {
        val request = RequestFlowTaskList()
        request.status = status
        request.startDate = startDate
        request.endDate = endDate
        request.pageNum = pageNum
        request.pageSize = pageSize
        request.flag = flag
        // Both methods post through the same FlowTaskApi, and the server tells them apart by this
        // command value: investigationUserList here, markInvestigationUser below.
        request.command = "investigationUserList"
        (getCachedApi(null) as FlowTaskApi).getFlowTaskList(request).applySchedulers()
            .subscribeWithObserver(observer, task) { it }
    }

    /**
     * The flag is copied unchanged, so whatever value the caller passes is what the server
     * receives for userId.
     */
    override fun markFlowTaskUser(userId: String?, flag: Int?, observer: Observer<BaseResponse>) {
        val markFlowTask = MarkFlowTask()
        markFlowTask.command = "markInvestigationUser"
        markFlowTask.flag = flag
        markFlowTask.userId = userId
        (getCachedApi(null) as FlowTaskApi).markFlowTaskUser(markFlowTask).applySchedulers()
            .subscribeWithObserver(observer, task) { it }
    }
}
