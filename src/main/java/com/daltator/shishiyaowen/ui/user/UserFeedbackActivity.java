/*
 * Sends the feedback typed by the member to Api.saveFeedback under the current user id, shows a
 * progress dialog while the request runs, and closes the screen once the server reports success.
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
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.listener.CallBack;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.utils.ViewUtils;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 意见与反馈。
 * Opened from the Mine tab and UserSettingActivity, for a logged-in user.
 */
public class UserFeedbackActivity extends BaseActivityByDust {

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.et_feedback)
    private EditText et_feedback;
    @ViewInject(R.id.btn_submit)
    private TextView btn_submit;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_feedback;
    }

    @Override
    protected void initEventAndData() {
        userHeaderText.setText("意见反馈");
        ViewUtils.setColorToCurrentTheme(btn_submit);
    }

    @Event(R.id.btn_submit)
    private void onClickSubmit(View view) {
        // Trimming first means text made only of spaces counts as empty and sends nothing.
        String content = et_feedback.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入反馈内容");
            return;
        }
        showDialog("正在提交，请稍候...");
        // The server's message is shown whatever the outcome; on failure the screen stays open
        // with the text kept, so the member can submit again.
        Api.saveFeedback(User.getInstance().getUserId(), content, new CallBack<String>() {
            @Override
            public void onSuccess(String res) {
                Result result = JsonParser.getResult(res);
                showToast(result.getMsg());
                if (result.isSuccess()) {
                    finish();
                }
            }

            // The dialog opened before the request is closed here rather than in onSuccess.
            @Override
            public void onFinished() {
                dismissDialog();
            }
        });
    }

    @Event(R.id.first_title_back_button)
    private void onBackClicked(View view) {
        finish();
    }
}
