/*
 * 黑名单: loads one page of the calls of a phone number.
 */
package com.annotation.mvp.presenter;

public interface BlackListPresenter {
    void phoneAllCallList(String phone, int pageNum, int pageSize);
}
