package com.daltator.shishiyaowen.ui.huodong;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 线下活动详情（蓝色模板）。
 * Extras: activityId, countID.
 */
public class HuodongBlueModelDetailActivity extends AppCompatActivity {

    private int activityId;
    private int countID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityId = getIntent().getIntExtra("activityId", 0);
        countID = getIntent().getIntExtra("countID", 0);
    }
}
