package com.annotation.mvp.model;

import com.talromex.entity.mvpResponse.PhoneAllCallList;

import io.reactivex.m;

/**
 * 黑名单
 */
public interface BlackListModel {
    void phoneAllCallList(String terminalUserName, int pageNum, int pageSize, m<PhoneAllCallList> observer);
}
