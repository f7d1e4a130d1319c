package com.daltator.shishiyaowen.ui.baoliao.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 草稿箱：未完成的上传任务。
 * Opened from PublishExchangeActivity.
 */
public class DraftsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
