// Stand-in for the QQ SDK (not served; no QQ app on this host). login() signs in the account that
// system properties name: stub.qq.openid and stub.qq.token (stub.qq.expires: seconds, default
// 7776000). It hands the listener a JSONObject {ret, openid, access_token, expires_in} as the SDK
// does, or calls onCancel when no account is set. shareToQQ reports through onError that QQ is not
// installed, as on a device without it.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    public static final String OPENID_PROPERTY = "stub.qq.openid";
    public static final String TOKEN_PROPERTY = "stub.qq.token";
    public static final String EXPIRES_PROPERTY = "stub.qq.expires";

    /** Error code of shareToQQ when the QQ app is missing. */
    public static final int ERROR_QQ_NOT_INSTALLED = -6;

    private static Tencent instance;
    private final QQToken token;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static synchronized Tencent createInstance(String appId, Context context) {
        if (instance == null || !TextUtils.equals(instance.token.getAppId(), appId)) {
            instance = new Tencent(appId);
        }
        return instance;
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        final String openId = System.getProperty(OPENID_PROPERTY);
        final String accessToken = System.getProperty(TOKEN_PROPERTY);
        if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(accessToken)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCancel();
                }
            });
            return 0;
        }
        long expiresIn = 7776000L;
        try {
            expiresIn = Long.parseLong(System.getProperty(EXPIRES_PROPERTY, "7776000"));
        } catch (NumberFormatException ignored) {
        }
        token.set(openId, accessToken, System.currentTimeMillis() + expiresIn * 1000L);
        final JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("openid", openId);
            response.put("access_token", accessToken);
            response.put("expires_in", expiresIn);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(response);
            }
        });
        return 0;
    }

    public void logout(Context context) {
        token.set(null, null, 0);
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public String getOpenId() {
        return token.getOpenId();
    }

    public String getAccessToken() {
        return token.getAccessToken();
    }

    /** Seconds until the token runs out. */
    public long getExpiresIn() {
        long left = token.getExpiresAt() - System.currentTimeMillis();
        return left > 0 ? left / 1000L : 0;
    }

    public QQToken getQQToken() {
        return token;
    }

    public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "没有安装QQ", "QQ is not installed"));
            }
        });
    }

    /** Results come back directly through the listeners here, so there is nothing to hand on. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
