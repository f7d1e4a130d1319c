/*
 * Reads the Weibo uid, access token and expiry time from the sina_weibo preferences file into a
 * SinaWeiBo object.
 */
package com.daltator.shishiyaowen.bean;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 新浪微博授权信息的本地存储。
 */
public class SinaShareKeeper {

    private static final String PREFS_NAME = "sina_weibo";
    private static final String KEY_UID = "uid";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_EXPIRES_TIME = "expires_time";

    private SharedPreferences prefs;

    public SinaShareKeeper(Context context) {
        // The application context keeps the preferences from holding an Activity.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 把保存的授权信息读入 sina；没有保存时各项为空。
     */
    public void readSina(SinaWeiBo sina) {
        // With null, no preferences are read.
        if (sina == null) {
            return;
        }
        // When nothing is saved, uid and token become null and the expiry becomes 0, a time that
        // lies before any current moment in milliseconds.
        sina.setUid(prefs.getString(KEY_UID, null));
        sina.setAccessToken(prefs.getString(KEY_ACCESS_TOKEN, null));
        sina.setExpiresTime(prefs.getLong(KEY_EXPIRES_TIME, 0));
    }
}
