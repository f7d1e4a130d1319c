package com.daltator.shishiyaowen.ui.user;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 我的评论：我发出的和回复我的。
 * Opened from the Mine tab.
 */
public class UserCommentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
