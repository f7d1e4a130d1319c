/*
 * Reuses the comment list screen for the replies under one comment, whose id arrives in the id
 * extra. It loads through Api.newListCommentReply, sends both the bottom publish button and each
 * row's reply action to a reply on that same comment, and turns off the replies link and row taps.
 */
package com.daltator.shishiyaowen.ui.comment;

import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.bean.Comment;
import com.daltator.shishiyaowen.ui.handler.CallbackHandle;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;

/**
 * 评论的回复列表：一条评论的回复，早的在前。回复（底部或某条回复上）都回复到这条评论下。
 * Opened by OpenHandler.openHtmlCommentReplyActivity with the comment id.
 * Extras: content, id.
 */
public class HtmlCommentReplyActivity extends HtmlCommentActivity {

    private String commentId;

    @Override
    protected void initEventAndData() {
        // Must be set before super.initEventAndData, because that method ends with requestData,
        // which calls loadComments and reads commentId.
        commentId = getIntent().getStringExtra("id");
        super.initEventAndData();
        // Set after the base setup so it replaces whatever the layout shows in the header.
        userHeaderText.setText("回复");
    }

    @Override
    protected void loadComments(CallbackHandle callback) {
        Api.newListCommentReply(commentId, 0, page, callback);
    }

    @Override
    protected void publish() {
        OpenHandler.openCommentToReply(this, content, commentId, false);
    }

    @Override
    protected void reply(Comment comment) {
        // The tapped reply is ignored; every reply is posted under commentId, just as the publish
        // button does.
        publish();
    }

    @Override
    protected boolean showsReplies() {
        return false;
    }
}
