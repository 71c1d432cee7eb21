/*
 * Same parameters as the two FlowTaskModel calls, but without the Observer argument, so nothing is
 * returned to the caller.
 */
package com.annotation.mvp.presenter;

/**
 *工单
 */
public interface FlowTaskPresenter {
    void getFlowTaskList(Integer executeStatus, String executeName, String searchDate, Integer pageIndex
            , Integer mobileSource, Integer status);

    void markFlowTaskUser(String orderNo, Integer status);
}
