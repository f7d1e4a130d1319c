/*
 * Binds a phone number to the signed-in account using an SMS code. Sending a code checks the
 * number, starts a 60-second countdown on handlerTime that disables the send button, and requests
 * the code. Completing checks the number and code, shows a progress dialog and calls
 * bindUserPhone. On success it reads the stored user and calls completeUserInfoInBind, which
 * resubmits the profile with the new phone, saves it locally and finishes with RESULT_OK and
 * isBindSuc set to true. The dialog pd stays up across both requests and is dismissed wherever the
 * chain stops.
 */
package com.daltator.shishiyaowen.ui.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.bean.SharedUser;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.common.ConfigKeep;
import com.daltator.shishiyaowen.ui.base.BaseActivity;
import com.daltator.shishiyaowen.utils.JSONObject;
import com.daltator.shishiyaowen.utils.Utils;
import com.daltator.shishiyaowen.utils.ViewUtils;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * D：修改手机号界面
 *
 */

@ContentView(R.layout.activity_modify_userphone)
public class UserModifyPhoneActivity extends BaseActivity {

    /**
     * Holds the number last read by sendCodeOnclick or completeClick. getVerificationCode and
     * completeUserInfoInBind read this field, so one of those clicks must set it first.
     */
    private String phone;
    private String verifyCode;
    private User user;
    /**
     * Seconds left on the resend countdown. It is set to 60 when a code is requested and again
     * when the countdown ends.
     */
    private int recLen;
    /**
     * A new dialog is made on each completion tap and shared by both request callbacks.
     */
    ProgressDialog pd;
    @ViewInject(R.id.send_code)
    private TextView send_code;
    @ViewInject(R.id.input_phone)
    private EditText input_phone;//手机号
    @ViewInject(R.id.input_code)
    private EditText input_code;//验证码
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.complete)
    private TextView complete;//完成
    /**
     * Set only after bindUserPhone succeeds. completeUserInfoInBind writes the updated user back
     * through it, so it depends on that earlier step.
     */
    private SharedUser sharedUser;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }


    private void init() {
        title.setText("绑定手机号");

        ViewUtils.setColorToCurrentTheme(complete);
    }



    @Event(R.id.btn_left)
    private void backOnclick(View view) {
        finish();
    }

    @Event(R.id.send_code)
    private void sendCodeOnclick(View view) {
        phone = input_phone.getEditableText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号码不能为空!");
            return;
        }
        if (!Utils.isAllMobileNumber(phone)) {
            showToast("手机号码格式不正确");
            return;
        }
        // The label shows (60) right away and the first tick one second later shows (59). The
        // button stays unclickable until the count reaches 0.
        recLen = 60;
        send_code.setClickable(false);
        // Message what 1 is the only kind handleMessage reacts to.
        Message msg = handlerTime.obtainMessage(1);
        handlerTime.sendMessageDelayed(msg, 1000);
        send_code.setText("(" + recLen + ")秒后重新获取");
        // The countdown has already started when the request goes out, so it keeps running even if
        // sending the code fails.
        getVerificationCode(ConfigKeep.getNodeCode());

    }


    @Event(R.id.complete)
    private void completeClick(View view) {
        phone = input_phone.getEditableText().toString();
        verifyCode = input_code.getEditableText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号码不能为空!");
            return;
        }
        if (!Utils.isAllMobileNumber(phone)) {
            showToast("手机号码格式不正确!");
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            showToast("验证码不能为空!");
            return;
        }
        // The dialog stays up until one of the callbacks below, or completeUserInfoInBind's
        // callbacks, dismisses it.
        pd = new ProgressDialog(this);
        pd.setMessage("正在绑定，请稍后...");
        pd.show();
        Callback.CommonCallback common = new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String suc = jsonObject.getString("suc");
                    String message = jsonObject.getString("message");
                    // suc is compared as the string "1". Any other value dismisses the dialog and
                    // shows the server's message.
                    if ("1".equals(suc)) {
                        sharedUser=new SharedUser(UserModifyPhoneActivity.this);
                        // Loads the stored profile, because completeUserInfoInBind resends all of
                        // its fields along with the new phone.
                        user=sharedUser.readUserInfo();
                        // pd is left showing here and the second request's callback dismisses it.
                        completeUserInfoInBind();
                    } else {
                        pd.dismiss();
                        showToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    pd.dismiss();
                    showToast("绑定失败");
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors and cancellation only close the dialog, without a toast.
                pd.dismiss();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                pd.dismiss();
            }

            @Override
            public void onFinished() {
            }
        };
        Api.bindUserPhone(phone,verifyCode,common);
    }

    /**
     * Resubmits the stored profile with only the phone replaced, and returns the Cancelable from
     * Api. It relies on user, sharedUser, phone and pd, all of which completeClick and its success
     * callback set up.
     */
    public Callback.Cancelable completeUserInfoInBind(){
        Callback.CommonCallback common = new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String suc = jsonObject.getString("suc");
                    String message = jsonObject.getString("message");
                    // The dialog is dismissed before suc is checked, so every response that parses
                    // closes it.
                    pd.dismiss();
                    if("1".equals(suc)){
                        showToast("绑定成功");
                        // The local copy gets the new phone only after the server confirms. It is
                        // then saved and reported to the caller through isBindSuc.
                        user.setPhone(phone);
                        sharedUser.writeUserInfo(user);
                        Intent intent=new Intent();
                        intent.putExtra("isBindSuc",true);
                        setResult(Activity.RESULT_OK,intent);
                        finish();
                    }else{
                        showToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    pd.dismiss();
                    showToast("绑定失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                pd.dismiss();
                showToast("绑定失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                pd.dismiss();
                showToast("绑定失败");
            }

            @Override
            public void onFinished() {
            }
        };
        // The user id is turned into a string by appending an empty string. Every other field
        // comes unchanged from the stored profile.
        return Api.completeUserInfo(user.getUserId()+"", phone, user.getPassword(), user.getUsername(), user.getGender(), user.getPictureId(), user.getEmail(), user.getProvince(), user.getCity(), user.getCounty(), user.getPersonsigne(), common);
    }

    // 验证码倒计时的handler
    final Handler handlerTime = new Handler() {
        // Each what-1 message decrements recLen and reschedules itself one second later while
        // recLen is still above 0. Starting from 60, the label counts (59) down to (1). The next
        // tick reaches 0, which resets recLen to 60, enables the button and shows 重新获取验证码.
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                recLen--;
                if (recLen>0) {
                    send_code.setClickable(false);
                    send_code.setText("(" + recLen + ")秒后重新获取");
                    Message message = handlerTime.obtainMessage(1);
                    handlerTime.sendMessageDelayed(message, 1000);
                } else {
                    recLen = 60;
                    send_code.setClickable(true);
                    send_code.setText("重新获取验证码");
                }
            }
            super.handleMessage(msg);
        }

        ;
    };

    @Override
    public void onDestroy() {
        // Removes any pending countdown messages so the handler does not touch the views after the
        // activity is destroyed.
        handlerTime.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Requests an SMS code for the number in phone with the given node code. The outcome is shown
     * only as a toast, and parse errors and cancellation show nothing.
     */
    private void getVerificationCode(String nodecode) {
        Callback.CommonCallback commonCallback = new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String suc = jsonObject.getString("suc");
                    String message = jsonObject.getString("message");
                    if ("1".equals(suc)) {
                        showToast("发送成功");
                    } else {
                        showToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showToast("发送失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        };
        Api.getAuthCode(phone,nodecode, commonCallback);
    }


}
