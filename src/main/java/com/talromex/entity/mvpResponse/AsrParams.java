/*
 * Carries an access token, an app key and a long expiry time as plain getter/setter pairs.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;

public class AsrParams extends BaseBean {
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    /**
     * Returned as stored. This class does not compare it with the current time and does not define
     * its unit.
     */
    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    private String appKey;
    private long expireTime;
}
