/*
 * Runs the phone login screen: the user enters a number and either an SMS code or a password, must
 * tick the agreement box, and the matching Api call's JSON result is parsed, saved through
 * SharedUser, registered with JPushHelper, broadcast and posted on EventBus before the screen
 * closes. QQ and Weibo sign-ins first fetch the profile from their SDK, then pass openId,
 * nickname, avatar and gender to thirdPlatformLogin, which either logs in a known account or opens
 * UserBindPhoneActivity; WeChat is handed to ThirdPlatformHandler. The isLoginByCode flag is read
 * by changeLoginWay to restyle the second field and by the login button to pick the request. A
 * Handler message loop counts recLen down to unlock the code button, and onDestroy clears it.
 */
package com.daltator.shishiyaowen.ui.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.Result;
import com.daltator.shishiyaowen.bean.SharedUser;
import com.daltator.shishiyaowen.bean.ThirdPlatform;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.common.ConfigKeep;
import com.daltator.shishiyaowen.event.LoginEvent;
import com.daltator.shishiyaowen.hepler.JPushHelper;
import com.daltator.shishiyaowen.listener.CallBack;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.handler.ThirdPlatformHandler;
import com.daltator.shishiyaowen.ui.user.bean.ThirdPlatformUser;
import com.daltator.shishiyaowen.utils.JSONObject;
import com.daltator.shishiyaowen.utils.NotificationsUtils;
import com.daltator.shishiyaowen.utils.ToastUtils;
import com.daltator.shishiyaowen.utils.Utils;
import com.sina.weibo.sdk.auth.AccessTokenHelper;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * 登录注册界面
 *
 */

public class UserLoginActivity extends BaseActivityByDust  {

    /**
     * Action of the Intent broadcast sent when either phone login succeeds, just before the user
     * is parsed and saved.
     */
    public final static String LOGIN_SUCCESS = "success";
    /**
     * Intent extra key read once in initView into mainTag, defaulting to false when the caller
     * omits it.
     */
    public final static String LOGIN_mainTag = "mainTag";

    private static final String TAG = UserLoginActivity.class.getSimpleName();

    @BindView(R.id.btn_login)
    TextView btn_login;

    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.tv_phone_num)
    EditText tv_phone_num;
    @BindView(R.id.tv_phone_code)
    EditText tv_phone_code;
    @BindView(R.id.tv_phone_code_invit)
    EditText tv_phone_code_invit;

    @BindView(R.id.tv_reset_pwd)
    TextView tv_reset_pwd; // 重置密码
    @BindView(R.id.tv_change_login_way)
    TextView tv_change_login_way; //切换验证码登录
    @BindView(R.id.userAddressAdd)
    TextView userAddressAdd;
    @BindView(R.id.linear_invite)
    LinearLayout linear_invite;
    @BindView(R.id.tv_xieyi)
    TextView xieyiTV;

    @BindView(R.id.userHeaderText)
    TextView userHeaderText;

    /**
     * Filled from the parsed server response on a successful login, then flagged and written to
     * SharedUser.
     */
    private User user;
    private SharedUser shareUser;
    private String usablePhone;
    /**
     * Starts true, so the screen opens in SMS-code mode; toggled by tv_change_login_way, it picks
     * both the field styling and which Api login method runs.
     */
    private boolean isLoginByCode = true; //是否验证码登录
    private boolean isCurrentInputPhoneExist = false; //当前输入的手机是否已注册过

    /**
     * Stays null until sinaLogin runs, so onActivityResult forwards results to the Weibo SDK only
     * after a Weibo attempt.
     */
    private IWBAPI mWBAPI;
    private Oauth2AccessToken mAccessToken;
    /**
     * Created in qqLogin and later read by getQQUserInfo for the session check, openId and QQ
     * token.
     */
    private Tencent mTencent;

    private boolean mainTag = false;

    @BindView(R.id.userregist_agreeornot)
    CheckBox userregist_agreeornot;


    @Override
    protected int getLayout() {
        return R.layout.activity_userlogin;
    }


    /**
     * Base-class setup hook; all view wiring is delegated to initView.
     */
    @Override
    protected void initEventAndData() {
        initView();
    }


    private String weixinUnionid = "";

    private void initView() {
        setPrivactText();
        // Read before any listener is set, so the value comes from the launching Intent only.
        mainTag = getIntent().getBooleanExtra(LOGIN_mainTag, false);
        userHeaderText.setText("");

        tv_phone_num.requestFocus();
        userAddressAdd.setVisibility(View.GONE);
        // 文本框失去焦点时检查手机号格式
        tv_phone_num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Validation runs only when focus leaves the number field, so it warns without
                // blocking; the login and get-code buttons repeat the same two checks and stop
                // there.
                if (!hasFocus) {
                    String userPhone = tv_phone_num.getText().toString().trim();
                    if (TextUtils.isEmpty(userPhone))
                        showToast("请输入手机号");
                    else if (!Utils.isAllMobileNumber(userPhone)) {
                        showToast("手机号码格式不正确");
                    }

                }
            }
        });

        // 忘记密码跳转至忘记密码界面
        tv_reset_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, UserForgetPwdActivity.class);
                startActivity(intent);
            }
        });

        // 是否验证码登录
        tv_change_login_way.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flip the flag first, because changeLoginWay reads it to choose the styling.
                isLoginByCode = !isLoginByCode;
                changeLoginWay();
            }
        });
        // Applies the initial styling once so the field matches isLoginByCode = true before any
        // tap.
        changeLoginWay();
    }


    private void setPrivactText() {
        String information = getResources().getString(R.string.userregit_privacy);
        final String information_yhxy = getResources().getString(R.string.userregit_yhxy);
        final String information_ysxy = getResources().getString(R.string.userregit_ysxy);

        // Both title strings must occur inside the full sentence, since indexOf returns -1
        // otherwise and that start would go to setSpan; each span covers index to index + length,
        // so a title at 5 with 6 characters is styled on 5 to 11.
        int fistIndex = information.indexOf(information_yhxy);
        int seconNum = information.indexOf(information_ysxy);
        SpannableString sp = new SpannableString(information);
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)), fistIndex, fistIndex + information_yhxy.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)), seconNum, seconNum + information_ysxy.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // The true argument makes the size 11 in density-independent pixels rather than raw
        // pixels.
        sp.setSpan(new AbsoluteSizeSpan(11, true), fistIndex, fistIndex + information_yhxy.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan(11, true), seconNum, seconNum + information_ysxy.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);


        // Tapping the first title opens a web page inside the app through OpenHandler.
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                OpenHandler.openWeb(UserLoginActivity.this, "http://docs.example/private/private.html");
            }


            // Overriding updateDrawState without calling super skips the default link colour and
            // underline, so the main_color ForegroundColorSpan and 11dp size stay the only
            // styling.
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, fistIndex, fistIndex + information_yhxy.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // Same as above for the second title, opening a different page.
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                OpenHandler.openWeb(UserLoginActivity.this, "http://docs.example/private/privacyAgreement.html");
            }


            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, seconNum, seconNum + information_ysxy.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        xieyiTV.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明，否则会一直出现高亮
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpans.
        xieyiTV.setMovementMethod(LinkMovementMethod.getInstance());
        xieyiTV.setText(sp);

    }

    /**
     * UI 变更 验证码登录 密码登录
     */
    private void changeLoginWay() {
        //验证码登录的样式
        if (isLoginByCode) {
            tv_get_code.setVisibility(View.VISIBLE);
            tv_phone_code.setHint("验证码");
            // Code mode takes digits only and shows them as typed, since
            // HideReturnsTransformationMethod does not mask characters.
            tv_phone_code.setInputType(InputType.TYPE_CLASS_NUMBER);
            tv_phone_code.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            tv_change_login_way.setText("切换密码登录");
            // The invite row is hidden in both modes; memberLoginByCode still reads the hidden
            // field's text.
            linear_invite.setVisibility(View.GONE);
        } else {
            // 密码登录的样式
            tv_get_code.setVisibility(View.GONE);
            tv_phone_code.setHint("密码");
            // Password mode combines the text class with the password variation and masks input
            // with PasswordTransformationMethod.
            tv_phone_code.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            tv_phone_code.setTransformationMethod(PasswordTransformationMethod.getInstance());
            tv_change_login_way.setText("切换验证码登录");
            linear_invite.setVisibility(View.GONE);
        }
    }

    /**
     * One ButterKnife handler for five views, dispatched on the view id.
     */
    @OnClick({R.id.btn_login, R.id.qq_login, R.id.weixin_login, R.id.tv_get_code, R.id.sina_login})
    public void onLoginOrRegistClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                final String userPhone = tv_phone_num.getText().toString().trim();
                String codeOrPassword = tv_phone_code.getText().toString().trim();

                // Checks run in a fixed order: empty number, number format, empty code or
                // password, then the agreement box; the first failure shows a toast and returns
                // without any request.
                if (TextUtils.isEmpty(userPhone)) {
                    showToast("请输入手机号");
                    return;
                } else if (!Utils.isAllMobileNumber(userPhone)) {
                    showToast("手机号码格式不正确");
                    return;
                }

                if (TextUtils.isEmpty(codeOrPassword)) {
                    if (isLoginByCode) {
                        showToast("请输入验证码");
                    } else {
                        showToast("请输入密码");
                    }

                    return;
                }
                if (!userregist_agreeornot.isChecked()) {
                    showToast("请勾选用户协议和隐私政策");
                    return;
                }

                // Only code login sends the invite code; password login uses a different endpoint
                // with just phone and password.
                if (isLoginByCode) {
                    memberLoginByCode(userPhone, codeOrPassword, tv_phone_code_invit.getText().toString().trim());
                } else {
                    memberLoginByPwd(userPhone, codeOrPassword);
                }


                break;
            case R.id.qq_login: {
                // QQ, Weibo and WeChat all go through isRegistLoginGoAgree, so an unticked box
                // stops them with the same toast.
                if (isRegistLoginGoAgree()) {
                    qqLogin();
                }
            }
            break;
            case R.id.sina_login: {
                if (isRegistLoginGoAgree()) {
                    showToast("加载中...");
                    sinaLogin();
                }
            }
            break;
            case R.id.tv_get_code://获取验证码
                String userPhone2 = tv_phone_num.getText().toString().trim();

                if (TextUtils.isEmpty(userPhone2)) {
                    showToast("请输入手机号");
                    return;
                } else if (!Utils.isAllMobileNumber(userPhone2)) {
                    showToast("手机号码格式不正确");
                    return;
                }

                // Restarts the countdown at recLen_num (60); removeMessages(1) before sending
                // keeps a single chained message, so the count never drops twice per second.
                recLen = recLen_num;
                Message message = handlerTime.obtainMessage(1);
                handlerTime.removeMessages(1);
                handlerTime.sendMessageDelayed(message, 1000);

                tv_get_code.setText("(" + recLen + ")秒后重新获取");
                // The button stays unclickable until the handler reaches zero and re-enables it.
                tv_get_code.setClickable(false);


                // The SMS request is sent after the countdown starts, so the button is locked
                // whether or not the request succeeds.
                getAuthCode(userPhone2);
                break;

            case R.id.weixin_login: {
                if (isRegistLoginGoAgree()) {
                    // WeChat login is delegated with a null second argument and the screen closes
                    // at once, unlike QQ and Weibo, which wait for the server reply in
                    // thirdPlatformLogin.
                    new ThirdPlatformHandler(this).login(ThirdPlatform.PlatformType.WeiXin, null);
                    finish();
                }
            }
            break;
        }
    }

    /**
     * Written in thirdPlatformLogin and read later by its delayed runnable to decide whether the
     * login event is posted.
     */
    private boolean isExist = false;


    private void memberLoginByCode(String phone, String pwd, String inviteCode) {
        // A fresh SharedUser is made for each attempt and used inside the callback to store the
        // user.
        shareUser = new SharedUser(this);
        // The blocking dialog shown here is dismissed in the callback's onFinished.
        showDialog("正在登录，请稍候...");
        Api.login(phone, pwd, inviteCode, new CallBack<String>() {
            @Override
            public void onFinished() {
                dismissDialog();
            }

            @Override
            public void onSuccess(String res) {
                try {
                    // The Result wrapper is checked first; when it is not successful only the
                    // server message toast at the end is shown.
                    final Result result = JsonParser.getResult(res);
                    if (result.isSuccess()) {
                        sendBroadcast(new Intent(LOGIN_SUCCESS));
                        user = JsonParser.memberLogin(res);
                        user.setIsLogined(true);
                        // Marks a phone account, as opposed to the third-party flag set in
                        // thirdPlatformLogin.
                        user.setThirdPartyUser(false);
                        shareUser.writeUserInfo(user);
                        JPushHelper.setAlias();

                        // Posting LoginEvent.LOGIN and finishing happen 200 ms later, after the
                        // broadcast, save and alias steps have run.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new LoginEvent(LoginEvent.LOGIN, "登录成功"));
                                finish();
                            }
                        }, 200);

                    }
                    // Runs for both outcomes, so the server's message is shown on success as well
                    // as failure.
                    showToast(result.getMsg());
                } catch (Exception e) {
                    // Parse failures are only printed; the dialog was already handled by
                    // onFinished.
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 登录
     *
     * @param phone    手机号
     * @param password 密码
     */
    private void memberLoginByPwd(String phone, String password) {
        // Same steps as memberLoginByCode, except the request goes to Api.memberLogin with no
        // invite code.
        shareUser = new SharedUser(this);
        showDialog("正在登录，请稍候...");
        Api.memberLogin(phone, password, new CallBack<String>() {

            @Override
            public void onFinished() {
                dismissDialog();

            }

            @Override
            public void onSuccess(String res) {
                try {
                    Result result = JsonParser.getResult(res);
                    if (result.isSuccess()) {
                        sendBroadcast(new Intent(LOGIN_SUCCESS));
                        user = JsonParser.memberLogin(res);
                        user.setIsLogined(true);
                        user.setThirdPartyUser(false);
                        shareUser.writeUserInfo(user);
                        JPushHelper.setAlias();


                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new LoginEvent(LoginEvent.LOGIN, "登录成功"));
                                finish();
                            }
                        }, 200);

                    }
                    showToast(result.getMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取短信验证码
     *
     * @param phone 手机号码
     */
    private void getAuthCode(String phone) {
        // No dialog here; the node code comes from ConfigKeep, and on success focus moves to the
        // code field so the user can type the SMS code.
        Api.getAuthCode(phone, ConfigKeep.getNodeCode(), new CallBack<String>() {
            @Override
            public void onSuccess(String res) {
                try {
                    Result result = JsonParser.getResult(res);
                    if (result.isSuccess()) {
                        showToast("发送成功");
                        tv_phone_code.requestFocus();
                    } else {
                        // A failed send only shows the server message; the countdown already
                        // started is left running.
                        showToast(result.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void qqLogin() {
        // Each tap builds a new Tencent instance and calls logout before login with the all scope.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        mTencent.logout(this);
        mTencent.login(UserLoginActivity.this, "all", new IUiListener() {
            @Override
            public void onComplete(Object o) {
                // The returned object is not used; getQQUserInfo reads the session from mTencent
                // instead.
                getQQUserInfo();
            }

            @Override
            public void onError(UiError uiError) {
                showToast("QQ授权失败");
            }

            @Override
            public void onCancel() {
                showToast("取消QQ授权");
            }
        });
    }

    /**
     * Shared by QQ and Weibo; it passes null as the second Api argument and uses the xUtils
     * callback directly, so only onSuccess reacts.
     */
    private void thirdPlatformLogin(String openId, String nickName, String avatarUrl, int genderType, String nodeCode, final ThirdPlatform.PlatformType platform) {
        Api.thirdPlatformLogin(openId, null, nickName, avatarUrl, genderType, nodeCode, platform, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A null body returns before dismissDialog, leaving the screen open with no toast.
                if (result == null) {
                    return;
                }
                dismissDialog();
                Result result1 = JsonParser.getResult(result);
                if (result1.isSuccess()) {
                    // The server decides the branch: a known account is flagged, saved and greeted
                    // with a points toast, while an unknown one opens UserBindPhoneActivity
                    // carrying the ThirdPlatformUser extra.
                    isExist = JsonParser.isThirdPlatformIsExist(result);
                    if (isExist) {
                        user = JsonParser.thirdPlatformLogin(result);
                        user.setIsLogined(true);
                        user.setThirdPartyUser(true);
                        user.setIsQQLogin(true);
                        user.setPlatformFlag(platform.value());
                        JPushHelper.setAlias();
                        new SharedUser(UserLoginActivity.this).writeUserInfo(user);
                        ToastUtils.showToastCustom(context.getString(R.string.login_success), JsonParser.getPoints(result));
                    } else {
                        final ThirdPlatformUser thirdPlatformUser = JsonParser.getThirdPlatformIsExist(result);
                        Intent intent = new Intent(context, UserBindPhoneActivity.class);
                        intent.putExtra("thirdplatform", thirdPlatformUser);
                        context.startActivity(intent);
                        if (thirdPlatformUser != null) {
                            ToastUtils.showToast(thirdPlatformUser.getMessage());
                        }
                    }
                    // Both branches finish the screen after 500 ms;
                    // LoginEvent.THIRD_PLATFORM_LOGIN is posted only when the account already
                    // existed.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isExist) {
                                EventBus.getDefault().post(new LoginEvent(LoginEvent.THIRD_PLATFORM_LOGIN, "第三方登录成功"));
                            }
                            finish();
                        }
                    }, 500);
                } else {
                    ToastUtils.showToast(result1.getMsg());
                }

            }

            // Network errors, cancellation and completion are ignored, so no toast or dialog
            // change happens on these paths.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    //自己的回调
    private class SelfWbAuthListener implements WbAuthListener {
        /**
         * The SDK result is moved onto the UI thread before the token is stored and toasts are
         * shown.
         */
        @Override
        public void onComplete(final Oauth2AccessToken token) {
            UserLoginActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        mAccessToken = token;
                        // Only a valid session is saved through AccessTokenHelper and used to
                        // fetch the Weibo profile; an invalid one does nothing.
                        if (mAccessToken.isSessionValid()) {

                            AccessTokenHelper.writeAccessToken(UserLoginActivity.this, mAccessToken);
                            Toast.makeText(UserLoginActivity.this, "授权成功", Toast.LENGTH_SHORT).show();
                            //获取sina微博的用户信息
                            getUserInfo(mAccessToken.getAccessToken(), mAccessToken.getUid());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void onError(com.sina.weibo.sdk.common.UiError uiError) {
            // Shows the SDK's own error text for a failed authorization.
            Toast.makeText(UserLoginActivity.this, uiError.errorMessage, Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel() {
            Toast.makeText(UserLoginActivity.this, "取消授权", Toast.LENGTH_LONG).show();
        }
    }

    private void sinaLogin() {
        // The app key, redirect URL and comma-separated scope list are sent together as the
        // authorization request.
        AuthInfo authInfo = new AuthInfo(context, "YOUR_WEIBO_APP_KEY",
                "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");

        // The API is created and registered on each tap before authorizeClient; assigning the
        // field also lets onActivityResult forward the returned result.
        mWBAPI = WBAPIFactory.createWBAPI(context);

        mWBAPI.registerApp(context, authInfo);
        mWBAPI.authorizeClient(this, new SelfWbAuthListener());
    }

    @OnClick({R.id.userAddressBack})
    public void onBackClicked(View v) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards every activity result to the Weibo SDK so its listener gets the token.
        if (mWBAPI != null) {
            mWBAPI.authorizeCallback(this, requestCode, resultCode, data);
        }
    }


    private void getQQUserInfo() {
        // Without a valid QQ session nothing happens: no dialog and no toast.
        if (mTencent != null && mTencent.isSessionValid()) {
            showProgressDialog("加载信息,请稍候...");
            IUiListener listener = new IUiListener() {
                @Override
                public void onError(UiError uiError) {
                    dismissProgressDialog();
                }

                @Override
                public void onComplete(final Object o) {
                    try {
                        dismissProgressDialog();
                        JSONObject jsonObject = new JSONObject(o.toString());
                        // The presence of nickname is taken as a successful profile reply; any
                        // other reply shows a login failure toast.
                        if (jsonObject.has("nickname")) {
                            final String openId = mTencent.getOpenId();
                            final String nickName = jsonObject.getString("nickname");
                            final String access_token = mTencent.getAccessToken();
                            final long expires_in = mTencent.getExpiresIn();
                            final String avatarUrl = jsonObject.getString("figureurl_qq_2");
                            final String gender = jsonObject.getString("gender");
                            // User.Sex.parse turns the QQ gender string into the numeric value the
                            // server expects, and the QQ openId becomes the account id.
                            thirdPlatformLogin(openId, nickName, avatarUrl, User.Sex.parse(gender).value(), ConfigKeep.getNodeCode(), ThirdPlatform.PlatformType.QQ);
                        } else {
                            showToast("登录失败");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToast("登录失败");
                    }
                }

                @Override
                public void onCancel() {
                    dismissProgressDialog();
                }
            };
            // The profile request uses the token from the current mTencent session and answers
            // through the listener above.
            UserInfo info = new UserInfo(this, mTencent.getQQToken());
            info.getUserInfo(listener);
        }
    }


    @Override
    protected boolean useButterKnife() {
        return true;
    }

    /**
     * 获取新浪微博用户信息
     *
     * @param access_token
     * @param uid          用户id
     */
    public void getUserInfo(String access_token, final String uid) {
        // Reads screen_name, avatar_large and gender from the Weibo reply and passes the uid as
        // the openId; parse errors are only printed.
        Api.getWeiBoUserInfo(access_token, uid, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    final String nickName = jsonObject.getString("screen_name");
                    final String avatarUrl = jsonObject.getString("avatar_large");
                    final String gender = jsonObject.getString("gender");
                    thirdPlatformLogin(uid, nickName, avatarUrl, User.Sex.parse(gender).value(), ConfigKeep.getNodeCode(), ThirdPlatform.PlatformType.Weibo);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The exception message is appended to the failure toast.
                ToastUtils.showToast("获取用户信息失败" + ex.getMessage());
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
     * Seconds left on the code button; counts down from recLen_num.
     */
    private int recLen = 0;

    /**
     * Length of the countdown, also used to reset recLen when it reaches zero.
     */
    private int recLen_num = 60;


    // 验证码倒计时，每秒刷新一次按钮文字
    final Handler handlerTime = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Each what = 1 message lowers the count by one: a tap shows 60, then 59 after
                    // a second, down to 1, and the sixtieth message hits 0, resets to 60 and
                    // unlocks the button.
                    recLen--;
                    if (recLen > 0) {
                        tv_get_code.setText("(" + recLen + ")秒后重新获取");
                        // The handler re-queues itself while seconds remain, so only one message
                        // is chained at a time.
                        Message message = handlerTime.obtainMessage(1);
                        handlerTime.sendMessageDelayed(message, 1000);
                    } else {
                        recLen = recLen_num;
                        tv_get_code.setText("重新获取验证码");
                        tv_get_code.setClickable(true);
                    }
                    break;
            }
            // Messages with other codes fall through to the default handling.
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onResume() {
        // Push is only switched on here when system notifications are enabled; it is never
        // switched off in this method.
        super.onResume();
        // 如果用户开启了通知则允许推送
        if (NotificationsUtils.isNotificationEnabled(context))
            ConfigKeep.setAllowPush(true);
    }

    @Override
    protected void onDestroy() {
        // Clears pending countdown messages so the handler does not update views after the
        // activity is destroyed.
        handlerTime.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Gate for the third-party buttons: with the box unticked it shows the agreement toast and
     * returns false.
     */
    private boolean isRegistLoginGoAgree() {
        if (!userregist_agreeornot.isChecked()) {
            showToast("请勾选用户协议和隐私政策");
            return false;
        }
        return true;
    }
}
