/*
 * Callback base of the flow-task list (@View FlowTaskView on the com.telbelix.base presenter, built
 * with the fragment): a page of tasks arrives as onFlowTaskListSuccess (empty when the reply has no
 * list), a mark reply as onFlowTaskUserResult and an error as onError.
 */
package app.mvp.presenter

import androidx.fragment.app.Fragment
import app.view.FlowTaskView
import com.talromex.entity.BaseResponse
import com.talromex.entity.FlowTaskItemBean

abstract class MvpPresenter<V : com.telbelix.base.BasePresenter<V>>(fragment: Fragment) :
    com.telbelix.base.BasePresenter<V>(fragment), FlowTaskView {

    abstract fun onFlowTaskListSuccess(datas: List<FlowTaskItemBean>)

    abstract fun onFlowTaskUserResult(datas: BaseResponse)

    abstract fun onError(error: Any)

    override fun showFlowTasks(flowTasks: MutableList<FlowTaskItemBean>?) = onFlowTaskListSuccess(flowTasks ?: ArrayList())

    override fun showResponse(response: BaseResponse?) {
        response?.let { onFlowTaskUserResult(it) }
    }

    override fun showError(error: Any) = onError(error)
}
