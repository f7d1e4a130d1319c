package com.daltator.shishiyaowen.ui.shake;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 抽奖列表。
 * Opened by OpenHandler.openFindItemActivity for code 3.
 */
public class ShakeListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
