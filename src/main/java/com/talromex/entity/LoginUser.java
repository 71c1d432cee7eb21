/*
 * Holds the session state returned after login. It carries a Permission object, session and access
 * tokens, company info and an enterprise list, RTC account settings, and several int and boolean
 * flags. Almost every member is a plain getter/setter pair; isShowInvestigationTask is the
 * exception, since it computes its answer from investigationTask rather than returning a stored
 * value. The class is Serializable, so an instance can be stored or passed as one object, and the
 * Permission it holds is Serializable as well.
 */
package com.talromex.entity;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.Permission;

import java.io.Serializable;
import java.util.List;

public class LoginUser extends BaseBean implements Serializable {
    private Permission permission;
    private String sessionId;
    private String accessToken;
    private CorphbInfo corphbInfo;
    // 企业列表
    private List<EnterListInfo> enterList;
    private String rtcAccountID;
    private String rtcCalledPrefix;
    /**
     * Kept as an int rather than a boolean. This class gives no meaning to particular values, and
     * the field is 0 until it is set.
     */
    private int forceAdmin;
    // 是否拥有app接听的权限
    private int appReceiveCall;
    /**
     * Stored as given; this class enforces no unit or range.
     */
    private int timeCost;

    private String webrtcServerUrl;

    public String getWebrtcServerUrl() {
        return webrtcServerUrl;
    }

    public void setWebrtcServerUrl(String webrtcServerUrl) {
        this.webrtcServerUrl = webrtcServerUrl;
    }

    // 语音识别开关
    private boolean asrRecognition;

    public boolean isAsrRecognition() {
        return asrRecognition;
    }

    public void setAsrRecognition(boolean asrRecognition) {
        this.asrRecognition = asrRecognition;
    }

    /**
     * Defaults to false when the login data does not set it.
     */
    private boolean encryptionPhoneInfo;

    public boolean isEncryptionPhoneInfo() {
        return encryptionPhoneInfo;
    }

    public void setEncryptionPhoneInfo(boolean encryptionPhoneInfo) {
        this.encryptionPhoneInfo = encryptionPhoneInfo;
    }

    public int getTimeCost() {
        return timeCost;
    }

    public void setTimeCost(int timeCost) {
        this.timeCost = timeCost;
    }

    public Permission getPermission() {
        return permission;
    }

    public void setPermission(Permission permission) {
        this.permission = permission;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public CorphbInfo getCorphbInfo() {
        return corphbInfo;
    }

    public void setCorphbInfo(CorphbInfo corphbInfo) {
        this.corphbInfo = corphbInfo;
    }

    /**
     * Returns the stored list itself, which is null until setEnterList runs. Changes a caller
     * makes to it also change the list held here.
     */
    public List<EnterListInfo> getEnterList() {
        return enterList;
    }

    public void setEnterList(List<EnterListInfo> enterList) {
        this.enterList = enterList;
    }

    public String getRtcAccountID() {
        return rtcAccountID;
    }

    public void setRtcAccountID(String rtcAccountID) {
        this.rtcAccountID = rtcAccountID;
    }

    public String getRtcCalledPrefix() {
        return rtcCalledPrefix;
    }

    public void setRtcCalledPrefix(String rtcCalledPrefix) {
        this.rtcCalledPrefix = rtcCalledPrefix;
    }

    public int getForceAdmin() {
        return forceAdmin;
    }

    public void setForceAdmin(int forceAdmin) {
        this.forceAdmin = forceAdmin;
    }

    public int getAppReceiveCall() {
        return appReceiveCall;
    }

    public void setAppReceiveCall(int appReceiveCall) {
        this.appReceiveCall = appReceiveCall;
    }

    //任务查看权限
    private int investigationTask;

    private boolean isShowInvestigationTask;

    public int getInvestigationTask() {
        return investigationTask;
    }

    public void setInvestigationTask(int investigationTask) {
        this.investigationTask = investigationTask;
    }

    /**
     * Computes the answer from investigationTask instead of from a stored flag. A value of 1 gives
     * true; any other value, such as the default 0 or 2, gives false.
     */
    public boolean isShowInvestigationTask() {
        if (investigationTask == 1) {
            return true;
        }
        return false;
    }
}
