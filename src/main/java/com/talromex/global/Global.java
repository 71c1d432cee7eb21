/*
 * Holds application-wide state on top of GlobalBase: the logged-in user, conference number,
 * department code, push count, privacy version and crypto-lock login state. Most setters write the
 * field and then call saveGlobalData, which serializes the whole object to disk so values survive
 * restarts. chakenCryptoModuleConnected is still written with the rest, but readObject resets it
 * to false, so it never survives a restart. onInitialize registers a receiver for outgoing-call
 * and phone-state broadcasts, and instances come from GlobalBase.initGlobal through the protected Application
 * constructor.
 */
package com.talromex.global;

import android.app.Application;
import android.content.IntentFilter;

import com.talromex.entity.LoginUser;
import com.talromex.hb.service.jobscheduler.PhoneStateReceiver;

import java.io.IOException;
import java.io.ObjectInputStream;

public class Global extends GlobalBase {
    /* 序列ID，用于系统序列化 */
    private static final long serialVersionUID = 9090499560964657107L;

    /* 日志TAG标签 */
    private static final transient String TAG = "Global";

    private LoginUser mUser;

    /**
     * 全局的会议号
     */
    private String conferenceNo;

    /***
     * 进入会议的部门的Code
     */
    private String enterDeptCode;

    private int pushCount;

    private int privacyVersion;

    /* 密信锁是否已登录连接 */
    private boolean chakenCryptoModuleConnected;

    /* 密信锁登录时使用的手机号码 */
    private String chakenLoginPhone;

    public String getConferenceNo() {
        return conferenceNo;
    }

    public void setConferenceNo(String conferenceNo) {
        this.conferenceNo = conferenceNo;
        saveGlobalData();
    }

    public String getEnterDeptCode() {
        return enterDeptCode;
    }

    public void setEnterDeptCode(String enterDeptCode) {
        this.enterDeptCode = enterDeptCode;
        saveGlobalData();
    }

    public int getPushCount() {
        return pushCount;
    }

    public void setPushCount(int pushCount) {
        this.pushCount = pushCount;
        saveGlobalData();
    }

    public static Global getGlobal() {
        // Casts the shared instance and returns null before initGlobal has run.
        return (Global) GlobalBase.getGlobal(Global.class);
    }

    /**
     * initGlobal finds this constructor reflectively by its Application parameter, so its
     * signature must stay as it is.
     */
    protected Global(Application application) {
        super(application);
    }

    /* 密信锁连接不会跨进程保留，从磁盘恢复时置为未连接 */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        chakenCryptoModuleConnected = false;
    }

    @Override
    public void onAttach() {
        super.onAttach();
    }

    @Override
    public void onInitialize() {
        // Registered on the Application, so it receives these broadcasts for as long as the
        // application runs.
        PhoneStateReceiver phoneStateReceiver = new PhoneStateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.NEW_OUTGOING_CALL");
        intentFilter.addAction("android.intent.action.PHONE_STATE");
        getApplication().registerReceiver(phoneStateReceiver, intentFilter);
    }

    public boolean isLogin() {
        // A user without a session id counts as logged out.
        return getLoginUser() != null && getLoginUser().getSessionId() != null;
    }

    @Override
    public void setLoginUser(LoginUser user) {
        this.mUser = user;
        saveGlobalData();
        // Logging out also clears the crypto-lock login phone, and that setter saves again.
        if (user == null) {
            setChakenLoginPhone(null);
        }
    }

    @Override
    public LoginUser getLoginUser() {
        return mUser;
    }

    public int getPrivacyVersion() {
        return privacyVersion;
    }

    public void setPrivacyVersion(int privacyVersion) {
        this.privacyVersion = privacyVersion;
        saveGlobalData();
    }

    public boolean isChakenCryptoModuleConnected() {
        return chakenCryptoModuleConnected;
    }

    public void setChakenCryptoModuleConnected(boolean chakenCryptoModuleConnected) {
        this.chakenCryptoModuleConnected = chakenCryptoModuleConnected;
    }

    public String getChakenLoginPhone() {
        return chakenLoginPhone;
    }

    public void setChakenLoginPhone(String chakenLoginPhone) {
        this.chakenLoginPhone = chakenLoginPhone;
        saveGlobalData();
    }
}
