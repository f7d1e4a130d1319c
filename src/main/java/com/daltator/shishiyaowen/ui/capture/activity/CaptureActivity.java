package com.daltator.shishiyaowen.ui.capture.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 扫一扫。
 * Opened from the Mine tab, OpenHandler.openHomeColumn (id 21) and OpenHandler.openCaptureActivity.
 * Extras: tuanflag.
 */
public class CaptureActivity extends AppCompatActivity {

    private boolean tuanflag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tuanflag = getIntent().getBooleanExtra("tuanflag", false);
    }
}
