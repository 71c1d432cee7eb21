package com.annotation.mvp.model;

import com.talromex.entity.mvpResponse.PersonInfo;

import io.reactivex.m;

/**
 * 设置
 */
public interface HomeSettingModel {
    void getPersonInfo(String bindingPhone, int terminalType, m<PersonInfo> observer);
}
