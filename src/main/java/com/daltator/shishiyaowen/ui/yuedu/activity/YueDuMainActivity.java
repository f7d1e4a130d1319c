package com.daltator.shishiyaowen.ui.yuedu.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 阅读。
 * Opened by OpenHandler.openHomeColumn for column id 8.
 */
public class YueDuMainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
