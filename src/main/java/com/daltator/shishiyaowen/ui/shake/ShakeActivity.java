package com.daltator.shishiyaowen.ui.shake;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 摇一摇抽奖。
 * Opened by OpenHandler.openByIdShakeActivity for raffle forms 0 and 1.
 * Extras: id, title, countID, detail, lotteyr_type.
 */
public class ShakeActivity extends AppCompatActivity {

    private int id;
    private String title;
    private int countID;
    private String detail;
    private int lotteryType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getIntExtra("id", 0);
        title = getIntent().getStringExtra("title");
        countID = getIntent().getIntExtra("countID", 0);
        detail = getIntent().getStringExtra("detail");
        lotteryType = getIntent().getIntExtra("lotteyr_type", 0);
    }
}
