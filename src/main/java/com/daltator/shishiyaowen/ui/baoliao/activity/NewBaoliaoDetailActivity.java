package com.daltator.shishiyaowen.ui.baoliao.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 新的爆料详情。
 * Opened by OpenHandler for BAO_LIAO content with the tip-off id.
 * Extras: BID.
 */
public class NewBaoliaoDetailActivity extends AppCompatActivity {

    private int bid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bid = getIntent().getIntExtra("BID", 0);
    }
}
