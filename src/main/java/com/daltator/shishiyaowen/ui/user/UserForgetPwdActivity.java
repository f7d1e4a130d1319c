/*
 * Resets a password with an SMS code. Asking for a code checks the phone number, starts a
 * 60-second countdown that disables the code button, and asks Api.getAuthCode to send the code.
 * Submitting checks the phone, the code and both password fields, then calls Api.userModifyPwd and
 * closes the screen on success. The countdown is held in recLen and driven by handlerTime messages
 * with what 1, one per second; onDestroy removes any pending message.
 */
package com.daltator.shishiyaowen.ui.user;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.Result;
import com.daltator.shishiyaowen.common.ConfigKeep;
import com.daltator.shishiyaowen.listener.CallBack;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.utils.Utils;
import com.daltator.shishiyaowen.utils.ViewUtils;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 忘记密码 / 修改密码。
 * Opened from UserLoginActivity and UserInfoActivity: the phone's SMS code sets a new password.
 */
public class UserForgetPwdActivity extends BaseActivityByDust {

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.et_phone)
    private EditText et_phone;
    @ViewInject(R.id.et_code)
    private EditText et_code;
    @ViewInject(R.id.tv_get_code)
    private TextView tv_get_code;
    @ViewInject(R.id.et_new_pwd)
    private EditText et_new_pwd;
    @ViewInject(R.id.et_new_pwd2)
    private EditText et_new_pwd2;
    @ViewInject(R.id.btn_submit)
    private TextView btn_submit;

    /**
     * Seconds left in the countdown; only handlerTime and onClickGetCode change it.
     */
    private int recLen;
    private static final int recLen_num = 60;

    // 验证码倒计时，每秒刷新一次按钮文字
    final Handler handlerTime = new Handler() {
        // Each message with what 1 takes one second off; while time remains it shows the count and
        // posts the next message a second later, and at 0 the button text resets and the button
        // becomes clickable again. Starting from 60, the button shows 59 after one second and is
        // enabled again after 60 seconds.
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                recLen--;
                if (recLen > 0) {
                    tv_get_code.setText("(" + recLen + ")秒后重新获取");
                    handlerTime.sendMessageDelayed(handlerTime.obtainMessage(1), 1000);
                } else {
                    tv_get_code.setText("重新获取验证码");
                    tv_get_code.setClickable(true);
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_user_forget_pwd;
    }

    @Override
    protected void initEventAndData() {
        userHeaderText.setText("设置新密码");
        ViewUtils.setColorToCurrentTheme(btn_submit);
    }

    //获取验证码
    @Event(R.id.tv_get_code)
    private void onClickGetCode(View view) {
        String phone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        } else if (!Utils.isAllMobileNumber(phone)) {
            showToast("手机号码格式不正确");
            return;
        }
        // The countdown starts before the code request answers, so the button stays locked for the
        // full time even when sending fails.
        recLen = recLen_num;
        // Removing any pending message first keeps a single countdown chain running, so the count
        // drops once per second.
        handlerTime.removeMessages(1);
        handlerTime.sendMessageDelayed(handlerTime.obtainMessage(1), 1000);
        // The starting number, 60, is shown at once; the first message changes it a second later.
        tv_get_code.setText("(" + recLen + ")秒后重新获取");
        tv_get_code.setClickable(false);
        Api.getAuthCode(phone, ConfigKeep.getNodeCode(), new CallBack<String>() {
            @Override
            public void onSuccess(String res) {
                Result result = JsonParser.getResult(res);
                // On success, focus moves to the code field; otherwise the server's message is
                // shown.
                if (result.isSuccess()) {
                    showToast("发送成功");
                    et_code.requestFocus();
                } else {
                    showToast(result.getMsg());
                }
            }
        });
    }

    //提交新密码
    @Event(R.id.btn_submit)
    private void onClickSubmit(View view) {
        String phone = et_phone.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        // Passwords are trimmed, so leading and trailing spaces never become part of the new
        // password.
        String pwd = et_new_pwd.getText().toString().trim();
        String pwd2 = et_new_pwd2.getText().toString().trim();
        // The checks run in this order and stop at the first failure: phone missing, phone format,
        // code, new password, mismatch. An empty confirmation with a filled password fails as a
        // mismatch.
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        } else if (!Utils.isAllMobileNumber(phone)) {
            showToast("手机号码格式不正确");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入新密码");
            return;
        }
        if (!pwd.equals(pwd2)) {
            showToast("输入的两次密码不一致");
            return;
        }
        showDialog("正在提交，请稍候...");
        // The arguments go in the order phone, password, code.
        Api.userModifyPwd(phone, pwd, code, new CallBack<String>() {
            @Override
            public void onSuccess(String res) {
                Result result = JsonParser.getResult(res);
                showToast(result.getMsg());
                if (result.isSuccess()) {
                    finish();
                }
            }

            // Closes the dialog opened before the request.
            @Override
            public void onFinished() {
                dismissDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Drops the pending countdown message so the handler stops touching the views of a
        // destroyed screen.
        handlerTime.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Event(R.id.first_title_back_button)
    private void onBackClicked(View view) {
        finish();
    }
}
