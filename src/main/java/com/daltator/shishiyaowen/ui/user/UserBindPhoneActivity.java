/*
 * Lets a user who signed in through a third-party platform attach a phone number and finish
 * logging in. The platform identity arrives as a serialized ThirdPlatformUser extra and is copied
 * into fields in initview. setBindPhone later sends those fields together with the phone, SMS code
 * and optional inviter code. Requesting a code starts a 120-second countdown driven by handlerTime
 * messages, which also re-enables the request button when it ends. On a successful bind the parsed
 * user is flagged, saved and announced through EventBus, and the screen closes.
 */
package com.daltator.shishiyaowen.ui.user;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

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
import com.daltator.shishiyaowen.ui.user.bean.ThirdPlatformUser;
import com.daltator.shishiyaowen.utils.ToastUtils;
import com.daltator.shishiyaowen.utils.Utils;
import com.daltator.shishiyaowen.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class UserBindPhoneActivity extends BaseActivityByDust {
    private static final String TAG = UserBindPhoneActivity.class.getSimpleName();
    public static final String ThirdPlatformTAG = "thirdplatform";
    // 计数器
    private int recLen;
    /**
     * Holds the identity passed in the intent; when the extra is absent, openid, headerimg,
     * nickname and weixinUnionid stay null and gender and platformFlag stay 0, and these values
     * are still sent on bind.
     */
    private ThirdPlatformUser thirdPlatformUser;
    private String openid;
    private String headerimg;
    private int gender;
    private String nickname; //微信昵称（QQ昵称）
    private String weixinUnionid; //微信
    /**
     * Compared against ThirdPlatform.PlatformType values after a bind to decide whether the user
     * is marked as a QQ or WeChat login.
     */
    private int platformFlag;
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.bind_phone)
    private EditText bind_phone; //手机号
    @ViewInject(R.id.tv_getphonecode)
    private TextView tv_getphonecode;
    @ViewInject(R.id.btn_bind)
    private TextView btn_bind;
    @ViewInject(R.id.phonecode)
    private EditText phonecode; //验证码
    private String strBindPhone;
    @ViewInject(R.id.radio)
    private CheckBox radio; //协议同意
    private boolean isExist = false;
    @ViewInject(R.id.et_inviterInvitationCode)
    private EditText etInviterInvitationCode;

    private int recLen_num = 120; //重新获取验证码的时间
    /**
     * Countdown tick handler: each message with what 1 lowers recLen by one and, while it is still
     * positive, shows the remaining seconds and posts the next tick one second later. Starting
     * from 120, the first tick shows 119; on the 120th tick recLen hits 0, is reset to recLen_num
     * for the next request, and the button becomes clickable again.
     */
    final Handler handlerTime = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    recLen--;
                    if (recLen > 0) {
                        //如果时间不为0
                        tv_getphonecode.setText("(" + recLen + ")" + "秒后重新获取");
                        Message msgMessage = handlerTime.obtainMessage(1);
                        handlerTime.sendMessageDelayed(msgMessage, 1000);
                    } else {
                        //如果时间为0 则 为 重新获取验证码 样式
                        recLen = recLen_num; //换成原数字
                        tv_getphonecode.setText("重新获取验证码");
                        tv_getphonecode.setClickable(true);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_user_bind_phone;
    }

    @Override
    protected void initEventAndData() {
        initview();
    }

    private void initview() {
        userHeaderText.setText("绑定手机号");
        Intent intent = getIntent();

        thirdPlatformUser = (ThirdPlatformUser) intent.getSerializableExtra(ThirdPlatformTAG);
        if(thirdPlatformUser != null){
           gender = thirdPlatformUser.getGender();
           nickname = thirdPlatformUser.getNickname();
           weixinUnionid = thirdPlatformUser.getWeixinUnionid();
           headerimg = thirdPlatformUser.getHeaderimg();
           openid = thirdPlatformUser.getOpenid();
           platformFlag = thirdPlatformUser.getPlatformFlag();
       }

        ViewUtils.setColorToCurrentTheme(btn_bind);
        // Checks the phone only when the field loses focus, showing a toast for an empty or
        // malformed number; it blocks nothing, and the click handlers check only that the number
        // is not empty.
        bind_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    strBindPhone = bind_phone.getText().toString().trim();
                    if (TextUtils.isEmpty(strBindPhone)) {
                        showToast("请输入手机号");
                        return;
                    } else if (!Utils.isAllMobileNumber(strBindPhone)) {
                        showToast("手机号码格式不正确");
                        return;
                    }
                }
            }
        });
    }

    //获取验证码
    @Event(R.id.tv_getphonecode)
    private void onClickGetPwd(View view) {
        strBindPhone = bind_phone.getText().toString().trim();
        if (TextUtils.isEmpty(strBindPhone)) {
            showToast("请输入手机号");
            return;
        } else {
            // The countdown and disabled state start before the request is sent and run for the
            // full 120 seconds whatever the server replies; only handlerTime re-enables the
            // button.
            recLen = recLen_num; //换成原数字
            Message msgMessage = handlerTime.obtainMessage(1);
            handlerTime.sendMessageDelayed(msgMessage, 1000);
            tv_getphonecode.setText("(" + recLen + ")" + "秒后重新获取");
            tv_getphonecode.setClickable(false);
        }
        getAuthCode(strBindPhone);
    }

    //点击确定
    @Event(R.id.btn_bind)
    private void onClickBind(View view) {
        String bindphone = bind_phone.getText().toString().trim();
        String authCode = phonecode.getText().toString().trim();
        String realherinviterInvitationCode = etInviterInvitationCode.getText().toString().trim();

        // Checks run in this order and stop at the first failure: agreement box, then phone, then
        // SMS code. The inviter code may be empty and is passed through as is.
        if (!radio.isChecked()) {
            showToast("请勾选用户协议和隐私政策");
            return;
        }
        if (TextUtils.isEmpty(bindphone)) {
            showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(authCode)) {
            showToast("请输入验证码");
            return;
        }
        setBindPhone(bindphone, authCode, realherinviterInvitationCode);
    }

    private void setBindPhone(final String bindphone, String authCode, String realherinviterInvitationCode) {
        /* openid 唯一标识   headerimg  用户头像  mobilephone 手机号   authCode 手机验证码 */
        Api.boundMobilephoneByDust(openid, headerimg, nickname, gender, weixinUnionid, platformFlag, bindphone, authCode, realherinviterInvitationCode, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Result rs = JsonParser.getResult(result);
                if (rs.isSuccess()) {
                    User user = User.getInstance();
                    // The user that gets flagged and saved is the one parsed from the response,
                    // replacing the instance returned by getInstance.
                    user = JsonParser.thirdPlatformLogin(result);
                    user.setIsLogined(true);
                    user.setThirdPartyUser(true); //第三方登录的标识
                    // A platformFlag matching neither QQ nor WeChat leaves both login-type flags
                    // unset, while the third-party flag stays true.
                    if (platformFlag == ThirdPlatform.PlatformType.QQ.value()) { //qq登录
                        user.setIsQQLogin(true);
                    }else if(platformFlag == ThirdPlatform.PlatformType.WeiXin.value()){
                        user.setIsWXLogin(true);
                    }
                    // User info is saved before the alias is set, the login event is posted and
                    // the screen is finished.
                    SharedUser sharedUser = new SharedUser(context);
                    sharedUser.writeUserInfo(user);
                    ToastUtils.showToastCustom(context.getString(R.string.login_success), JsonParser.getPoints(result));
                    JPushHelper.setAlias();
                    //发送第三方登录成功事件
                    EventBus.getDefault().post(new LoginEvent(LoginEvent.THIRD_PLATFORM_LOGIN, "第三方登录成功"));
                    finish();
                } else {
                    showToast(rs.getMsg());
                }
            }

            // Network errors show a toast; cancellation shows nothing. The countdown keeps running.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showToast("绑定失败，请检查网络后重试");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Event(R.id.userHeaderBackIcon)
    private void onBackClicked(View v) {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown ticks so handlerTime does not keep updating tv_getphonecode
        // after the activity is destroyed.
        handlerTime.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void getAuthCode(String strBindPhone) {
        // Requests an SMS code for the number, also sending the node code from ConfigKeep. The
        // reply only produces a toast, and parse exceptions are printed and swallowed, so the
        // countdown is unaffected either way.
        Api.getAuthCode(strBindPhone, ConfigKeep.getNodeCode(), new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Result rs = JsonParser.getResult(result);
                    if (rs.isSuccess()) {
                        showToast("发送成功");
                    } else {
                        showToast(rs.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Event(R.id.tvXiyi)
    private void onClickedXieyi(View v) {
        // Opens the user agreement page through OpenHandler.openWeb.
        OpenHandler.openWeb(this, "http://docs.example/private/private.html");
    }

    @Event(R.id.tvYinsi)
    private void onClickedYs(View v) {
        // Opens the privacy policy page through OpenHandler.openWeb.
        OpenHandler.openWeb(this, "http://docs.example/private/privacyAgreement.html");
    }
 }
