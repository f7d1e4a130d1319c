package com.daltator.shishiyaowen.ui.collect;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 我的收藏。
 * Opened from the Mine tab.
 */
public class MineCollectActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
