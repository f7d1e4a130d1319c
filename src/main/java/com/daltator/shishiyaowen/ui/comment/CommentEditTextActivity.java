package com.daltator.shishiyaowen.ui.comment;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.daltator.shishiyaowen.bean.Content;

/**
 * 发表评论或回复。
 * Opened by OpenHandler.openCommentPublish / openCommentToReply.
 * Extras: content, parentId, emojo, type, guestSpeechId, isAddComment.
 */
public class CommentEditTextActivity extends AppCompatActivity {

    private Content content;
    private String parentId;
    private boolean emojo;
    private int type;
    private int guestSpeechId;
    private boolean isAddComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        content = (Content) getIntent().getSerializableExtra("content");
        parentId = getIntent().getStringExtra("parentId");
        emojo = getIntent().getBooleanExtra("emojo", false);
        type = getIntent().getIntExtra("type", 0);
        guestSpeechId = getIntent().getIntExtra("guestSpeechId", 0);
        isAddComment = getIntent().getBooleanExtra("isAddComment", false);
    }
}
