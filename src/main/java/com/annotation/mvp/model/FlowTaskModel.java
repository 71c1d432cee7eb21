/*
 * Declares two asynchronous calls: a paged list query with five filters, and a call setting a
 * status on one order number. Each reports to an RxJava Observer.
 */
package com.annotation.mvp.model;

import com.talromex.entity.BaseResponse;
import com.talromex.entity.FlowTaskResponse;

import io.reactivex.Observer;

/**
 *工单
 */
public interface FlowTaskModel {
    void getFlowTaskList(Integer executeStatus, String executeName, String searchDate, Integer pageIndex
            , Integer mobileSource, Integer status, Observer<FlowTaskResponse> observer);

    void markFlowTaskUser(String orderNo, Integer status, Observer<BaseResponse> observer);
}
