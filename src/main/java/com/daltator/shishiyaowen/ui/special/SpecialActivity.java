package com.daltator.shishiyaowen.ui.special;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 专题详情页。
 * Opened by OpenHandler for SPECIAL content.
 * Extras: specialId.
 */
public class SpecialActivity extends AppCompatActivity {

    private int specialId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        specialId = getIntent().getIntExtra("specialId", 0);
    }
}
