package com.daltator.shishiyaowen.ui.shake;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 网页抽奖。
 * Opened by OpenHandler.openByIdShakeActivity for the other raffle forms.
 * Extras: id, countID, raffleform, lotteyr_type.
 */
public class WebShakeActivity extends AppCompatActivity {

    private int id;
    private int countID;
    private int raffleForm;
    private int lotteryType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getIntExtra("id", 0);
        countID = getIntent().getIntExtra("countID", 0);
        raffleForm = getIntent().getIntExtra("raffleform", 0);
        lotteryType = getIntent().getIntExtra("lotteyr_type", 0);
    }
}
