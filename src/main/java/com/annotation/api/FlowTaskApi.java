/*
 * 工单: the flow-task list and marking a task's user (MainServlet commands "investigationUserList"
 * and "markInvestigationUser").
 */
package com.annotation.api;

import com.annotation.requestparams.MarkFlowTask;
import com.annotation.requestparams.RequestFlowTaskList;
import com.talromex.entity.BaseResponse;
import com.talromex.entity.FlowTaskResponse;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FlowTaskApi {
    @POST("MainServlet")
    Observable<FlowTaskResponse> getFlowTaskList(@Body RequestFlowTaskList params);

    @POST("MainServlet")
    Observable<BaseResponse> markFlowTaskUser(@Body MarkFlowTask params);
}
