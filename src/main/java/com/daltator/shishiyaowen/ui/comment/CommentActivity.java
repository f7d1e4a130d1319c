package com.daltator.shishiyaowen.ui.comment;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 评论列表，爆料和内容共用，通过 isBaoliao 区分。
 * Opened by OpenHandler.openBaoliaoCommentActivity.
 * Extras: isBaoliao, baoliao_id.
 */
public class CommentActivity extends AppCompatActivity {

    private boolean isBaoliao;
    private int baoliaoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isBaoliao = getIntent().getBooleanExtra("isBaoliao", false);
        baoliaoId = getIntent().getIntExtra("baoliao_id", 0);
    }
}
