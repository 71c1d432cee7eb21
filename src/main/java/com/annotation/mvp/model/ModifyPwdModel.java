/*
 * Declares two asynchronous calls keyed by phone and language; the second also takes a random
 * string. Both report GetModifyPwdCode to an Observer.
 */
package com.annotation.mvp.model;

import com.talromex.entity.mvpResponse.GetModifyPwdCode;

import io.reactivex.Observer;

/**
 * 密码修改
 */

public interface ModifyPwdModel {
    void modifyPwdGetCode(String phone, String lang, Observer<GetModifyPwdCode> observer);

    void modifyPwd(String phone, String lang, String random, Observer<GetModifyPwdCode> observer);
}
