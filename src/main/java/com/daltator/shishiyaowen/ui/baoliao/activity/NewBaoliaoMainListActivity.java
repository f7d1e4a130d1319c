package com.daltator.shishiyaowen.ui.baoliao.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 我的爆料列表。
 * Opened from the Mine tab.
 */
public class NewBaoliaoMainListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
