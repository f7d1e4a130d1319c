package com.daltator.shishiyaowen.ui.hotActivity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 热门活动。
 * Opened from the Mine tab.
 */
public class HotEventsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
