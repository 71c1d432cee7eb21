/*
 * View callback that receives a flow task list and a BaseResponse, both of which may be null.
 */
package app.view

import com.talromex.entity.BaseResponse
import com.talromex.entity.FlowTaskItemBean
import com.wellanex.apt_annotation.View
import com.wellanex.mvpuse.base.ViewCallback

@View
interface FlowTaskView : ViewCallback {
    fun showFlowTasks(flowTasks: MutableList<FlowTaskItemBean>?)
    fun showResponse(response: BaseResponse?)
}
