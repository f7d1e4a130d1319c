/*
 * Keeps a single in-memory copy of the Weibo uid, access token and expiry time, filled by
 * SinaShareKeeper.readSina. Only setters are declared, so the values cannot be read back through
 * this class.
 */
package com.daltator.shishiyaowen.bean;

/**
 * 新浪微博授权信息（单例），由 SinaShareKeeper 从本地读入。
 */
public class SinaWeiBo {

    private static SinaWeiBo instance;

    /**
     * synchronized makes two threads that call this first at the same time get the same instance.
     */
    public static synchronized SinaWeiBo getInstance() {
        if (instance == null) {
            instance = new SinaWeiBo();
        }
        return instance;
    }

    private String uid;
    private String accessToken;
    /**
     * Stays 0 until it is set.
     */
    private long expiresTime; // 过期时间（毫秒）

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setExpiresTime(long expiresTime) {
        this.expiresTime = expiresTime;
    }
}
