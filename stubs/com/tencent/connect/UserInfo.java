// Stand-in for the QQ SDK (not served): reads the signed-in account's profile. The profile is the
// one system properties name: stub.qq.nickname (default "QQ" + the openid), stub.qq.figureurl
// (default "") and stub.qq.gender ("男"/"女", default "男"). Replies as the SDK does with a
// JSONObject {ret, msg, nickname, figureurl_qq_1, figureurl_qq_2, gender}; an invalid session gets
// onError.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

    public static final String NICKNAME_PROPERTY = "stub.qq.nickname";
    public static final String FIGUREURL_PROPERTY = "stub.qq.figureurl";
    public static final String GENDER_PROPERTY = "stub.qq.gender";

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (token == null || !token.isSessionValid()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(new UiError(100014, "access token is invalid", null));
                }
            });
            return;
        }
        final JSONObject json = new JSONObject();
        try {
            String nickname = System.getProperty(NICKNAME_PROPERTY);
            if (TextUtils.isEmpty(nickname)) {
                nickname = "QQ" + token.getOpenId();
            }
            String figure = System.getProperty(FIGUREURL_PROPERTY, "");
            json.put("ret", 0);
            json.put("msg", "");
            json.put("nickname", nickname);
            json.put("figureurl_qq_1", figure);
            json.put("figureurl_qq_2", figure);
            json.put("gender", System.getProperty(GENDER_PROPERTY, "男"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(json);
            }
        });
    }
}
