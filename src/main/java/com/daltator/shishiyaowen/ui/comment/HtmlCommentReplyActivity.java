package com.daltator.shishiyaowen.ui.comment;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.daltator.shishiyaowen.bean.Content;

/**
 * 评论的回复列表。
 * Opened by OpenHandler.openHtmlCommentReplyActivity with the comment id.
 * Extras: content, id.
 */
public class HtmlCommentReplyActivity extends AppCompatActivity {

    private Content content;
    private String commentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        content = (Content) getIntent().getSerializableExtra("content");
        commentId = getIntent().getStringExtra("id");
    }
}
