/*
 * Declares one asynchronous query by terminal user name, page number and page size, delivering
 * PhoneAllCallList to an RxJava Observer.
 */
package com.annotation.mvp.model;

import com.talromex.entity.mvpResponse.PhoneAllCallList;

import io.reactivex.Observer;

/**
 * 黑名单
 */
public interface BlackListModel {
    void phoneAllCallList(String terminalUserName, int pageNum, int pageSize, Observer<PhoneAllCallList> observer);
}
