/*
 * Reads the target content and an optional parent comment id from the intent once. On submit it
 * checks the text, then the login, before calling Api.addCommentData. The reply is judged by
 * JsonParser.isSuccess. Only a success shows a toast, posts a CommentEvent and closes the screen,
 * so a failed post keeps the typed text for another try.
 */
package com.daltator.shishiyaowen.ui.comment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.event.CommentEvent;
import com.daltator.shishiyaowen.listener.CallBack;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 发表评论或回复（parentId 为被回复的评论 id）。内容为空时提示，不发送；未登录先去登录。发表成功
 * 后发出 CommentEvent（评论列表、详情页重新加载）并关闭。
 * Opened by OpenHandler.openCommentPublish / openCommentToReply.
 * Extras: content, parentId.
 */
public class CommentEditTextActivity extends BaseActivityByDust {

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.messageEdit)
    private EditText messageEdit;

    private Content content;
    private String parentId;

    @Override
    protected int getLayout() {
        return R.layout.activity_comment_edit;
    }

    @Override
    protected void initEventAndData() {
        content = (Content) getIntent().getSerializableExtra("content");
        parentId = getIntent().getStringExtra("parentId");
        // A missing or empty parentId becomes "0". The header uses "0" to choose 发表评论 over 回复评论,
        // and "0" is also what the request sends.
        if (TextUtils.isEmpty(parentId)) {
            parentId = "0";
        }
        userHeaderText.setText("0".equals(parentId) ? "发表评论" : "回复评论");
    }

    @Event(R.id.back)
    private void onClickBack(View v) {
        finish();
    }

    @Event(R.id.btn_submit)
    private void onClickSubmit(View v) {
        // Surrounding whitespace is trimmed first, so input made only of spaces counts as empty.
        String comment = messageEdit.getText().toString().trim();
        if (TextUtils.isEmpty(comment)) {
            ToastUtils.showToast("请输入评论内容");
            return;
        }
        // The login check comes after the empty check, so login is offered only for a non-empty
        // comment. The screen stays open with its text.
        if (!User.isAlreadyLogined()) {
            OpenHandler.openUserLoginActivity(this);
            return;
        }
        // The content's type, ids, title, code and channel id identify the target, and parentId
        // ties a reply to its comment.
        Api.addCommentData(content.getContentType(), content.getRealId(), content.getContentId(), comment,
                content.getTitle(), "", content.getCode(), "", parentId, 1, 0, 0, "", "", content.getChannelId(),
                new CallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (JsonParser.isSuccess(result)) {
                            ToastUtils.showToast("评论成功");
                            EventBus.getDefault().post(new CommentEvent(1));
                            finish();
                        } else {
                            ToastUtils.showToast("评论失败");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, boolean isOnCallback) {
                        ToastUtils.showToast("评论失败");
                    }
                });
    }
}
