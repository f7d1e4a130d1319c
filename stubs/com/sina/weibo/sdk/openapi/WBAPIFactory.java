// Stand-in for the Weibo SDK's entry point (the SDK is served and stays for its token, message and
// callback types; this class takes the place of its factory). The SDK's own API cannot run here:
// registering loads its native library, and sign-in and sharing need the Weibo app. Signing in
// hands back the account that system properties name, stub.weibo.uid and stub.weibo.token
// (stub.weibo.expires: seconds, default 7776000), as the access token the SDK would, or calls
// onCancel when none is set. As on a device without the Weibo app, it is not installed; a share
// finds neither the app nor its web page, so a share result, when asked for, is a cancel.
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.share.WbShareCallback;

public class WBAPIFactory {

    public static final String UID_PROPERTY = "stub.weibo.uid";
    public static final String TOKEN_PROPERTY = "stub.weibo.token";
    public static final String EXPIRES_PROPERTY = "stub.weibo.expires";

    public static IWBAPI createWBAPI(Context context) {
        return new StandIn();
    }

    private static class StandIn implements IWBAPI {

        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void authorize(Activity activity, final WbAuthListener listener) {
            final String uid = System.getProperty(UID_PROPERTY);
            final String token = System.getProperty(TOKEN_PROPERTY);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(token)) {
                        listener.onCancel();
                        return;
                    }
                    Bundle values = new Bundle();
                    values.putString("uid", uid);
                    values.putString("access_token", token);
                    values.putString("expires_in", System.getProperty(EXPIRES_PROPERTY, "7776000"));
                    listener.onComplete(Oauth2AccessToken.parseAccessToken(values));
                }
            });
        }

        @Override
        public void authorizeClient(Activity activity, WbAuthListener listener) {
            authorize(activity, listener);
        }

        @Override
        public void authorizeWeb(Activity activity, WbAuthListener listener) {
            authorize(activity, listener);
        }

        /** Sign-in results come straight to the listener, so there is nothing to hand on. */
        @Override
        public void authorizeCallback(Activity activity, int requestCode, int resultCode, Intent data) {
        }

        @Override
        public void setLoggerEnable(boolean enable) {
        }

        @Override
        public void registerApp(Context context, AuthInfo authInfo) {
        }

        @Override
        public void registerApp(Context context, AuthInfo authInfo, final SdkListener listener) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInitSuccess();
                }
            });
        }

        @Override
        public boolean isWBAppInstalled() {
            return false;
        }

        @Override
        public boolean isWBAppSupportMultipleImage() {
            return false;
        }

        @Override
        public void shareMessage(Activity activity, WeiboMultiMessage message, boolean clientOnly) {
            Log.i("WBAPI", "share: no Weibo app or web page on this host");
        }

        @Override
        public void doResultIntent(Intent intent, WbShareCallback callback) {
            callback.onCancel();
        }
    }
}
