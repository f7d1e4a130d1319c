package com.daltator.shishiyaowen.ui.user;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 热门。
 * Opened from the Mine tab.
 */
public class HotActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
