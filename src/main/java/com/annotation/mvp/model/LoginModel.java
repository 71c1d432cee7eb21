/*
 * Declares the asynchronous calls behind sign-in: login and loginByCode, which take the same eight
 * strings; a fetch yielding an Integer; and a call targeting another enterprise id. Results arrive
 * through RxJava Observers.
 */
package com.annotation.mvp.model;

import com.talromex.entity.LoginUser;

import io.reactivex.Observer;

/**
 *登陆
 */
public interface LoginModel {
    void login(String userName, String password, String enterId, String appVersion, String lang, String devId, String markCode, String bindingPhone, Observer<LoginUser> loginUser);

    void loginByCode(String userName, String password, String enterId, String appVersion, String lang, String devId, String markCode, String bindingPhone, Observer<LoginUser> observer);

    void getPrivecyVersion(Observer<Integer> privacyPolicyListener);

    void changeEnt(String userName, String password, String enterId/*需要切换的二级租户id*/, String bindingPhone, Observer<LoginUser> observer);
}
