package com.daltator.shishiyaowen.ui.comment;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.daltator.shishiyaowen.bean.Content;

/**
 * 文字评论列表。
 * Opened by OpenHandler.openCommentActivity.
 * Extras: content.
 */
public class HtmlCommentActivity extends AppCompatActivity {

    private Content content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        content = (Content) getIntent().getSerializableExtra("content");
    }
}
