package com.daltator.shishiyaowen.ui.user;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 看封面。
 * Opened from the Mine tab; its pages open their links through OpenHandler.openWeb with this activity.
 */
public class LookCoverActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
