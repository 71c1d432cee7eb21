package com.annotation.mvp.model;

import com.talromex.entity.BaseResponse;
import com.talromex.entity.FlowTaskResponse;

import io.reactivex.m;

/**
 *工单
 */
public interface FlowTaskModel {
    void getFlowTaskList(Integer executeStatus, String executeName, String searchDate, Integer pageIndex
            , Integer mobileSource, Integer status, m<FlowTaskResponse> observer);

    void markFlowTaskUser(String orderNo, Integer status, m<BaseResponse> observer);
}
