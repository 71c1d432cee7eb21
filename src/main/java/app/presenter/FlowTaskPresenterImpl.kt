/*
 * Connects the flow-task screen to FlowTaskModelImpl. Each presenter call forwards its arguments
 * to the model with an inline ErrorObserver. Results go to FlowTaskView. On failure,
 * ErrorObserver's reporting runs first, then the throwable is passed to the view.
 */
package app.presenter

import android.content.Context
import app.error.ErrorObserver
import app.model.FlowTaskModelImpl
import app.view.FlowTaskView
import com.annotation.mvp.model.FlowTaskModel
import com.annotation.mvp.presenter.FlowTaskPresenter
import com.talromex.entity.BaseResponse
import com.talromex.entity.FlowTaskResponse
import com.wellanex.mvpuse.base.BasePresenter
import com.wellanex.mvpuse.task.ListenerProvider

class FlowTaskPresenterImpl(context: Context, view: FlowTaskView, task: ListenerProvider) :
        BasePresenter<FlowTaskModel, FlowTaskView>(context, view, task), FlowTaskPresenter {


    override fun createModel(context: Context): FlowTaskModel = FlowTaskModelImpl(context, task)

    override fun getFlowTaskList(status: Int?, startDate: String?, endDate: String?, pageNum: Int?, pageSize: Int?, flag: Int?) {
        model.getFlowTaskList(status, startDate, endDate, pageNum, pageSize, flag, object : ErrorObserver<FlowTaskResponse>() {
            override fun onNext(t: FlowTaskResponse) {
                // A null list becomes an empty ArrayList, so showFlowTasks always receives a
                // non-null list.
                view.showFlowTasks(t.list ?: ArrayList())
            }

            // super.onError runs the base handling and the global showError before the view gets
            // the same throwable, so one failure is reported on both paths.
            override fun onError(e: Throwable) {
                super.onError(e)
                view.showError(e)
            }
        })
    }

    /**
     * Whatever the server returns is passed to the view in full; this method does not inspect it.
     */
    override fun markFlowTaskUser(userId: String?, flag: Int?) {
        model.markFlowTaskUser(userId, flag, object : ErrorObserver<BaseResponse>() {
            override fun onNext(t: BaseResponse) {
                view.showResponse(t)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.showError(e)
            }
        })
    }
}
