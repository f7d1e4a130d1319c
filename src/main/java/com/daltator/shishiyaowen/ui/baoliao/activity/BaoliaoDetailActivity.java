package com.daltator.shishiyaowen.ui.baoliao.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 爆料详情，包括文字和图片。
 * Opened by OpenHandler.openBaoliaoDetailActivity with the tip-off id.
 * Extras: BID.
 */
public class BaoliaoDetailActivity extends AppCompatActivity {

    private int bid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bid = getIntent().getIntExtra("BID", 0);
    }
}
