/*
 * Signs a user in with a WeChat, QQ or Weibo account, or binds or unbinds one of those accounts on
 * the logged-in user. login and bind both go through authorize, which picks the platform flow. QQ
 * and Weibo fetch the account's profile themselves, while WeChat only sends an authorization
 * request and resumes in onWeiXinAuthorized. Each flow ends in onAccount, which calls loginWith or
 * bindToUser. Binding and unbinding share boundOrRemove, which edits the user's bound-platform
 * list and saves the user.
 */
package com.daltator.shishiyaowen.ui.handler;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.base.App;
import com.daltator.shishiyaowen.bean.Result;
import com.daltator.shishiyaowen.bean.SharedUser;
import com.daltator.shishiyaowen.bean.ThirdPlatform;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.common.ConfigKeep;
import com.daltator.shishiyaowen.event.LoginEvent;
import com.daltator.shishiyaowen.hepler.JPushHelper;
import com.daltator.shishiyaowen.listener.CallBack;
import com.daltator.shishiyaowen.ui.user.UserBindPhoneActivity;
import com.daltator.shishiyaowen.ui.user.bean.ThirdPlatformUser;
import com.daltator.shishiyaowen.utils.JSONObject;
import com.daltator.shishiyaowen.utils.ToastUtils;
import com.sina.weibo.sdk.auth.AccessTokenHelper;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 第三方平台(微信、QQ、微博)登录和绑定。
 * QQ 和微博授权后取得账号资料再登录或绑定; 微信发出授权请求, 授权结果由微信回调页交回 onWeiXinAuthorized。
 */
public class ThirdPlatformHandler {

    /**
     * Told true or false when a flow ends; in this class it is only ever called from complete.
     */
    public interface Callback {
        void onResultReturn(boolean result);
    }

    /**
     * Passed to Tencent.createInstance in the QQ flow.
     */
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    /**
     * Creates and registers the IWXAPI and is sent as appid when the WeChat code is exchanged for
     * a token.
     */
    private static final String WEIXIN_APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Sent with the authorization code in the token exchange of onWeiXinAuthorized.
     */
    private static final String WEIXIN_APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    /**
     * The key, redirect URL and scope together build the AuthInfo that authorizeWeibo registers
     * before authorizing.
     */
    private static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
    private static final String WEIBO_REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    private static final String WEIBO_SCOPE = "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write";
    /** Api.boundOrRemoveBoundOpenid's boundType. */
    private static final int BOUND_TYPE_BIND = 1;
    private static final int BOUND_TYPE_REMOVE = 0;

    /**
     * 微博授权时创建; 发起授权的页面要把 onActivityResult 转给它的 authorizeCallback
     */
    public static IWBAPI mWBAPI;

    /**
     * Hosts the platform login screens and starts the bind-phone page; the static unbind works
     * without it.
     */
    private final Activity activity;

    public ThirdPlatformHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * 第三方账号登录。The callback, when not null, gets true once an existing member is logged
     * in; a new account is sent to bind a phone number first and gets false.
     */
    public void login(ThirdPlatform.PlatformType type, Callback callback) {
        authorize(type, false, callback);
    }

    /**
     * 给当前登录用户绑定第三方账号
     */
    public void bind(ThirdPlatform.PlatformType type, Callback callback) {
        // A bound account is attached to the current user id, so with no user logged in no
        // platform is asked at all.
        if (!User.isAlreadyLogined()) {
            ToastUtils.showToast("请先登录");
            complete(callback, false);
            return;
        }
        authorize(type, true, callback);
    }

    /**
     * Unbinds the user's account of that platform on the server, then removes it from the user's
     * bound platforms and saves the user. The callback gets true when it was unbound.
     */
    public static void unbind(final ThirdPlatform.PlatformType type, final Callback callback) {
        final User user = User.getInstance();
        ThirdPlatform bound = null;
        // Scans the saved bound platforms for this type and skips null entries; when several
        // match, the last one wins.
        if (user.getBindThirdPlatforms() != null) {
            for (ThirdPlatform p : user.getBindThirdPlatforms()) {
                if (p != null && p.getPlatformType() == type) {
                    bound = p;
                }
            }
        }
        // With no bound account of this type nothing is sent and false is reported.
        if (bound == null) {
            complete(callback, false);
            return;
        }
        // The stored entry supplies the openid and nickname sent with the removal.
        boundOrRemove(user, bound, BOUND_TYPE_REMOVE, callback);
    }

    private void authorize(ThirdPlatform.PlatformType type, boolean isBind, Callback callback) {
        // Any type other than QQ and Weibo, WeiXin included, takes the WeChat flow.
        switch (type) {
            case QQ:
                authorizeQQ(isBind, callback);
                break;
            case Weibo:
                authorizeWeibo(isBind, callback);
                break;
            case WeiXin:
            default:
                authorizeWeiXin(isBind, callback);
                break;
        }
    }

    private void authorizeWeiXin(boolean isBind, Callback callback) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WEIXIN_APP_ID, true);
        // Without the WeChat app no request can be sent, so the flow ends here with false.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast("您还未安装微信客户端");
            complete(callback, false);
            return;
        }
        api.registerApp(WEIXIN_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // state is handed back to onWeiXinAuthorized, which treats "bind" as binding and any other
        // value as login.
        req.state = isBind ? "bind" : "login";
        // Past this point the callback given to login or bind is not called; the outcome goes to
        // the callback passed to onWeiXinAuthorized.
        api.sendReq(req);
    }

    /**
     * 微信授权回调(WXEntryActivity)拿到的 code: WeChat's servers turn it into the account's openid
     * and profile, then it logs in or binds (state "bind") as QQ and Weibo do.
     */
    public void onWeiXinAuthorized(String code, String state, final Callback callback) {
        final boolean isBind = "bind".equals(state);
        // First request: the code is exchanged for access_token, openid and, when the reply has
        // it, unionid.
        RequestParams token = new RequestParams("https://api.weixin.qq.com/sns/oauth2/access_token");
        token.addQueryStringParameter("appid", WEIXIN_APP_ID);
        token.addQueryStringParameter("secret", WEIXIN_APP_SECRET);
        token.addQueryStringParameter("code", code);
        token.addQueryStringParameter("grant_type", "authorization_code");
        x.http().get(token, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    final String openId = json.getString("openid");
                    // A reply without unionid passes null on to the login request.
                    final String unionId = json.has("unionid") ? json.getString("unionid") : null;
                    // Second request: the access token and openid fetch the nickname, avatar URL
                    // and sex.
                    RequestParams info = new RequestParams("https://api.weixin.qq.com/sns/userinfo");
                    info.addQueryStringParameter("access_token", json.getString("access_token"));
                    info.addQueryStringParameter("openid", openId);
                    x.http().get(info, new CallBack<String>() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject user = new JSONObject(result);
                                onAccount(ThirdPlatform.PlatformType.WeiXin, openId, user.getString("nickname"),
                                        user.getString("headimgurl"), user.getString("sex"), unionId, isBind, callback);
                            } catch (Exception e) {
                                // A reply that cannot be parsed goes to this request's own
                                // onError, so it shows the profile error and reports false.
                                onError(e, false);
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            ToastUtils.showToast("获取微信用户信息失败");
                            complete(callback, false);
                        }
                    });
                } catch (Exception e) {
                    // Goes to the outer onError, so a bad token reply counts as an authorization
                    // failure.
                    onError(e, false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("微信授权失败");
                complete(callback, false);
            }
        });
    }

    private void authorizeQQ(final boolean isBind, final Callback callback) {
        final Tencent tencent = Tencent.createInstance(QQ_APP_ID, activity.getApplicationContext());
        // Clears any earlier QQ session first, so the session checked in onComplete comes from
        // this login.
        tencent.logout(activity);
        tencent.login(activity, "all", new IUiListener() {
            @Override
            public void onComplete(Object o) {
                // A completed login that left no valid session still counts as a failure.
                if (!tencent.isSessionValid()) {
                    ToastUtils.showToast("QQ授权失败");
                    complete(callback, false);
                    return;
                }
                // This login's token fetches the nickname, avatar and gender; the openid is read
                // from the Tencent instance.
                new UserInfo(activity, tencent.getQQToken()).getUserInfo(new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                        try {
                            JSONObject info = new JSONObject(o.toString());
                            // QQ accounts pass no union id, so null is sent.
                            onAccount(ThirdPlatform.PlatformType.QQ, tencent.getOpenId(), info.getString("nickname"),
                                    info.getString("figureurl_qq_2"), info.getString("gender"), null, isBind, callback);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showToast("获取QQ用户信息失败");
                            complete(callback, false);
                        }
                    }

                    @Override
                    public void onError(UiError uiError) {
                        ToastUtils.showToast("获取QQ用户信息失败");
                        complete(callback, false);
                    }

                    @Override
                    public void onCancel() {
                        complete(callback, false);
                    }
                });
            }

            @Override
            public void onError(UiError uiError) {
                ToastUtils.showToast("QQ授权失败");
                complete(callback, false);
            }

            @Override
            public void onCancel() {
                ToastUtils.showToast("取消QQ授权");
                complete(callback, false);
            }
        });
    }

    private void authorizeWeibo(final boolean isBind, final Callback callback) {
        AuthInfo authInfo = new AuthInfo(activity, WEIBO_APP_KEY, WEIBO_REDIRECT_URL, WEIBO_SCOPE);
        // Each Weibo authorization replaces the static instance with a new one for this activity.
        mWBAPI = WBAPIFactory.createWBAPI(activity);
        mWBAPI.registerApp(activity, authInfo);
        mWBAPI.authorizeClient(activity, new WbAuthListener() {
            @Override
            public void onComplete(final Oauth2AccessToken token) {
                // A null or invalid token ends the flow as a failure.
                if (token == null || !token.isSessionValid()) {
                    ToastUtils.showToast("微博授权失败");
                    complete(callback, false);
                    return;
                }
                // The token is saved before the profile request and stays saved even if that
                // request fails.
                AccessTokenHelper.writeAccessToken(activity, token);
                // The uid from the token is used as the account's openid.
                Api.getWeiBoUserInfo(token.getAccessToken(), token.getUid(), new org.xutils.common.Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject info = new JSONObject(result);
                            onAccount(ThirdPlatform.PlatformType.Weibo, token.getUid(), info.getString("screen_name"),
                                    info.getString("avatar_large"), info.getString("gender"), null, isBind, callback);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showToast("获取微博用户信息失败");
                            complete(callback, false);
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        ToastUtils.showToast("获取微博用户信息失败");
                        complete(callback, false);
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                    }

                    @Override
                    public void onFinished() {
                    }
                });
            }

            @Override
            public void onError(com.sina.weibo.sdk.common.UiError uiError) {
                ToastUtils.showToast("微博授权失败");
                complete(callback, false);
            }

            @Override
            public void onCancel() {
                ToastUtils.showToast("取消微博授权");
                complete(callback, false);
            }
        });
    }

    /**
     * The platform account is known: bind it to the current user or log in with it.
     */
    private void onAccount(ThirdPlatform.PlatformType type, String openId, String nickName, String avatarUrl,
                           String gender, String weixinUnionId, boolean isBind, Callback callback) {
        // Binding sends only openid and nickname; avatar, gender and union id are used only for
        // login.
        if (isBind) {
            bindToUser(type, openId, nickName, callback);
        } else {
            // The platform's gender text is turned into the numeric sex value the login request
            // takes.
            loginWith(type, openId, weixinUnionId, nickName, avatarUrl, User.Sex.parse(gender).value(), callback);
        }
    }

    /**
     * Binds the account to the user on the server; once bound it replaces the user's account of
     * the same platform and the user is saved.
     */
    private void bindToUser(ThirdPlatform.PlatformType type, String openId, String nickName, Callback callback) {
        ThirdPlatform platform = new ThirdPlatform();
        platform.setPlatformType(type);
        platform.setOpenid(openId);
        platform.setNickname(nickName);
        // The new entry joins the user's list only after the server accepts the binding.
        boundOrRemove(User.getInstance(), platform, BOUND_TYPE_BIND, callback);
    }

    private static void boundOrRemove(final User user, final ThirdPlatform platform, final int boundType,
                                      final Callback callback) {
        // Bind and unbind share this request; boundType tells the server which one is meant.
        Api.boundOrRemoveBoundOpenid(user.getUserId(), platform.getOpenid(), platform.getNickname(),
                platform.getPlatformType().value(), boundType, new CallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // Any answer other than 1 is a refusal; the server's message is shown and
                        // false is reported.
                        if (JsonParser.boundOrRemoveBoundOpenid(result) != 1) {
                            ToastUtils.showToast(JsonParser.getMessage(result));
                            complete(callback, false);
                            return;
                        }
                        List<ThirdPlatform> platforms = user.getBindThirdPlatforms();
                        // A user with no list yet gets a new empty one set on it, so a binding has
                        // a list to go into.
                        if (platforms == null) {
                            platforms = new ArrayList<>();
                            user.setBindThirdPlatforms(platforms);
                        }
                        // Drops every entry of the same platform through the iterator, which
                        // allows removal while looping. Example: with QQ(a) and WeiXin(b), binding
                        // WeiXin(c) leaves QQ(a) and WeiXin(c); removing QQ leaves WeiXin(b).
                        Iterator<ThirdPlatform> it = platforms.iterator();
                        while (it.hasNext()) {
                            ThirdPlatform p = it.next();
                            if (p != null && p.getPlatformType() == platform.getPlatformType()) {
                                it.remove();
                            }
                        }
                        if (boundType == BOUND_TYPE_BIND) {
                            platforms.add(platform);
                        }
                        // The edited user is written to local storage before the callback hears
                        // true.
                        new SharedUser(App.getInstance()).writeUserInfo(user);
                        ToastUtils.showToast(JsonParser.getMessage(result));
                        complete(callback, true);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        ToastUtils.showToast("网络异常，请稍后再试");
                        complete(callback, false);
                    }
                });
    }

    private void loginWith(final ThirdPlatform.PlatformType type, String openId, String weixinUnionId, String nickName,
                           String avatarUrl, int gender, final Callback callback) {
        // The node code from ConfigKeep is sent along with the account data.
        Api.thirdPlatformLogin(openId, weixinUnionId, nickName, avatarUrl, gender, ConfigKeep.getNodeCode(), type,
                new org.xutils.common.Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Result res = JsonParser.getResult(result);
                        // A refused login shows the server's message and reports false.
                        if (!res.isSuccess()) {
                            ToastUtils.showToast(res.getMsg());
                            complete(callback, false);
                            return;
                        }
                        // The reply says whether the account already belongs to a member.
                        if (JsonParser.isThirdPlatformIsExist(result)) {
                            User user = JsonParser.thirdPlatformLogin(result);
                            // The member from the reply is marked as logged in and as a
                            // third-party user. The QQ flag and the platform flag are taken from
                            // the login type.
                            user.setIsLogined(true);
                            user.setThirdPartyUser(true);
                            user.setIsQQLogin(type == ThirdPlatform.PlatformType.QQ);
                            user.setPlatformFlag(type.value());
                            // The push alias is set, the user is saved, and only then is
                            // LoginEvent posted for other screens.
                            JPushHelper.setAlias();
                            new SharedUser(activity).writeUserInfo(user);
                            ToastUtils.showToast("登录成功");
                            EventBus.getDefault().post(new LoginEvent(LoginEvent.THIRD_PLATFORM_LOGIN, "第三方登录成功"));
                            complete(callback, true);
                        } else {
                            // A new account binds a phone number first.
                            ThirdPlatformUser thirdPlatformUser = JsonParser.getThirdPlatformIsExist(result);
                            // Unknown account: the parsed platform user goes to the bind-phone
                            // page under the "thirdplatform" extra.
                            Intent intent = new Intent(activity, UserBindPhoneActivity.class);
                            intent.putExtra("thirdplatform", thirdPlatformUser);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                            if (thirdPlatformUser != null && !TextUtils.isEmpty(thirdPlatformUser.getMessage())) {
                                ToastUtils.showToast(thirdPlatformUser.getMessage());
                            }
                            // False here means the login is not finished until a phone number is
                            // bound.
                            complete(callback, false);
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        ToastUtils.showToast("登录失败");
                        complete(callback, false);
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                    }

                    @Override
                    public void onFinished() {
                    }
                });
    }

    /**
     * A null callback is skipped.
     */
    private static void complete(Callback callback, boolean result) {
        if (callback != null) {
            callback.onResultReturn(result);
        }
    }
}
