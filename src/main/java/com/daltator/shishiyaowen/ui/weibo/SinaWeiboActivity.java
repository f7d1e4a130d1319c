package com.daltator.shishiyaowen.ui.weibo;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 新浪微博列表。
 * Opened by OpenHandler.openHomeColumn (ids 11 and 14) with the list type.
 * Extras: type.
 */
public class SinaWeiboActivity extends AppCompatActivity {

    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type", 0);
    }
}
