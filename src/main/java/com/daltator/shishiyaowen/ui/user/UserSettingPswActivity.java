/*
 * Password step after a third-party sign-in: initEventAndData copies the sign-in details passed as
 * Intent extras into fields, and the submit handler checks the two password entries before sending
 * them, with the password, to Api.thirdPlatformSetPassword. On a successful reply, the parsed user
 * is marked as logged in and as a third-party account, flagged by platform according to
 * platformFlag, written to SharedUser, and the screen closes.
 */
package com.daltator.shishiyaowen.ui.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.Result;
import com.daltator.shishiyaowen.bean.SharedUser;
import com.daltator.shishiyaowen.bean.ThirdPlatform;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.utils.ToastUtils;
import com.daltator.shishiyaowen.utils.ViewUtils;

import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 第三方登录后->输入密码
 */
public class UserSettingPswActivity extends BaseActivityByDust {
    @ViewInject(R.id.et_set_pwd)
    private EditText et_set_pwd;
    @ViewInject(R.id.pwdconfirm)
    private EditText pwdconfirm;
    @ViewInject(R.id.btn_submit)
    private TextView btn_submit;
    //  头部 返回键+标题
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;

    /**
     * These fields are filled only from the Intent in initEventAndData and are forwarded unchanged
     * in submitInfoPws.
     */
    private String nickname;
    private int gender;
    private String mobilephone;
    private String authCode;
    private String weixinUnionid;
    private String headerimg;
    private String openid;
    private String nodeCode;
    private int platformFlag;
    private String invitationCodeStr;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_setting_psw;
    }

    protected void initEventAndData() {
        userHeaderText.setText("设置密码");
        nickname = getIntent().getStringExtra("nickname");
        // Missing int extras default to 0, and missing string extras stay null; both are passed to
        // the API as they are.
        gender = getIntent().getIntExtra("gender", 0);
        mobilephone = getIntent().getStringExtra("mobilephone");
        authCode = getIntent().getStringExtra("authCode");
        weixinUnionid = getIntent().getStringExtra("weixinUnionid");
        headerimg = getIntent().getStringExtra("headerimg");
        openid = getIntent().getStringExtra("openid");
        nodeCode = getIntent().getStringExtra("nodeCode");
        platformFlag = getIntent().getIntExtra("platformFlag", 0);
        invitationCodeStr = getIntent().getStringExtra("invitationCode");
        ViewUtils.setColorToCurrentTheme(btn_submit);//设置当前主题
    }

    /**
     * 提交
     *
     * @param view
     */
    @Event(value = R.id.btn_submit, type = View.OnClickListener.class)
    private void onClickSubmit(View view) {
        // Both entries are trimmed, so spaces at either end are not part of the password; for
        // example, "abc" and "abc " match.
        String pwd = et_set_pwd.getText().toString().trim();
        String confirmPwd = pwdconfirm.getText().toString().trim();

        // Only the first entry is tested for emptiness; an empty confirmation fails the equality
        // check below instead.
        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入确认密码");
            return;
        }
        if (!pwd.equals(confirmPwd)) {
            showToast("输入的两次密码不一致");
            return;
        }
        submitInfoPws(pwd);
    }

    /**
     * 提交密码
     *
     * @param pwd
     */
    private void submitInfoPws(String pwd) {
        Api.thirdPlatformSetPassword(gender, nickname, weixinUnionid, headerimg, mobilephone, openid, nodeCode, authCode, pwd, platformFlag, invitationCodeStr, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Result result1 = JsonParser.getResult(result);
                if (result1.isSuccess()) {
                    // The getInstance value is replaced at once, so the flags below go onto
                    // whatever object thirdPlatformLogin returns.
                    User user = User.getInstance();
                    user = JsonParser.thirdPlatformLogin(result);
                    user.setIsLogined(true); // 用户登录状态
                    user.setThirdPartyUser(true); // 当前是第三方用户

                    // If platformFlag matches neither platform type, for example the default 0
                    // when the extra is missing, neither platform flag is set.
                    if (platformFlag == ThirdPlatform.PlatformType.QQ.value()) {
                        user.setIsQQLogin(true);
                    } else if (platformFlag == ThirdPlatform.PlatformType.WeiXin.value()) {
                        user.setIsWXLogin(true);
                    }
                    // 将登陆用户信息保存到本地文件中
                    SharedUser sharedUser = new SharedUser(context);
                    sharedUser.writeUserInfo(user);

                    // The success toast shows the login message together with the points parsed
                    // from the same reply.
                    ToastUtils.showToastCustom(context.getString(R.string.login_success), JsonParser.getPoints(result));

                    finish();
                } else {
                    // On failure, the server's message is shown and the screen stays open so the
                    // user can try again.
                    showToast(result1.getMsg());
                }

            }

            // Network errors show a message; cancellation leaves the screen open with no message.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showToast("设置密码失败，请稍后重试");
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
     * 返回键
     *
     * @param view
     */
    @Event(value = R.id.first_title_back_button, type = View.OnClickListener.class)
    private void onBackClicked(View view) {
        finish();
    }

}
