/*
 * Declares one asynchronous PersonInfo lookup by bound phone and terminal type, reported to an
 * Observer.
 */
package com.annotation.mvp.model;

import com.talromex.entity.mvpResponse.PersonInfo;

import io.reactivex.Observer;

/**
 * 设置
 */
public interface HomeSettingModel {
    void getPersonInfo(String bindingPhone, int terminalType, Observer<PersonInfo> observer);
}
