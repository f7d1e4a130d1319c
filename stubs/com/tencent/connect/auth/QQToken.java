// Stand-in for the QQ SDK (not served): the signed-in account's token.
package com.tencent.connect.auth;

public class QQToken {
    private final String appId;
    private String openId;
    private String accessToken;
    private long expiresAt;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /** Time (ms since the epoch) the token runs out; 0 when there is none. */
    public long getExpiresAt() {
        return expiresAt;
    }

    public void set(String openId, String accessToken, long expiresAt) {
        this.openId = openId;
        this.accessToken = accessToken;
        this.expiresAt = expiresAt;
    }

    public boolean isSessionValid() {
        return accessToken != null && openId != null && System.currentTimeMillis() < expiresAt;
    }
}
