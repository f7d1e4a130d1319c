package com.daltator.shishiyaowen.ui.integral.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 积分商城。
 * Opened from the Mine tab, UserIntegralActivity, DailyTasksActivity and OpenHandler.
 */
public class IntegralMainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
