package com.annotation.mvp.model;

import com.talromex.entity.mvpResponse.GetModifyPwdCode;

import io.reactivex.m;

/**
 * 密码修改
 */

public interface ModifyPwdModel {
    void modifyPwdGetCode(String phone, String lang, m<GetModifyPwdCode> observer);

    void modifyPwd(String phone, String lang, String random, m<GetModifyPwdCode> observer);
}
