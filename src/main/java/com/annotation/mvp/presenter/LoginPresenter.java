/*
 * Presenter counterpart of LoginModel: the same four calls with identical parameters but no
 * Observer. Callers therefore start each request here and receive no result from the method
 * itself.
 */
package com.annotation.mvp.presenter;

/**
 * 登陆
 */
public interface LoginPresenter {
    void login(String userName, String password, String enterId, String appVersion, String lang, String devId, String markCode, String bindingPhone);

    void loginByCode(String userName, String password, String enterId, String appVersion, String lang, String devId, String markCode, String bindingPhone);

    void getPrivecyVersion();

    void changeEnt(String userName, String password, String enterId/*需要切换的二级租户id*/, String bindingPhone);
}
