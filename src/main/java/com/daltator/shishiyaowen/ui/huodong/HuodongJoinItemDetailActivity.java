package com.daltator.shishiyaowen.ui.huodong;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 活动报名作品详情。
 * Opened by OpenHandler.openHuodongJoinListDetailActivity.
 * Extras: applyFormId, applyFormStatus, applyFormTitle, position, comeFromSearch.
 */
public class HuodongJoinItemDetailActivity extends AppCompatActivity {

    private int applyFormId;
    private int applyFormStatus;
    private String applyFormTitle;
    private int position;
    private boolean comeFromSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyFormId = getIntent().getIntExtra("applyFormId", 0);
        applyFormStatus = getIntent().getIntExtra("applyFormStatus", 0);
        applyFormTitle = getIntent().getStringExtra("applyFormTitle");
        position = getIntent().getIntExtra("position", 0);
        comeFromSearch = getIntent().getBooleanExtra("comeFromSearch", false);
    }
}
