/*
 * The two ModifyPwdModel calls, without their Observer argument.
 */
package com.annotation.mvp.presenter;

/**
 * 密码修改
 */

public interface ModifyPwdPresenter {
    void modifyPwdGetCode(String phone, String lang);

    void modifyPwd(String phone, String lang, String random);
}
