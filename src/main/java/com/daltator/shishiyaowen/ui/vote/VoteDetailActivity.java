package com.daltator.shishiyaowen.ui.vote;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 投票详情。
 * Opened by OpenHandler for VOTE content and the vote helpers, which may bind a raffle.
 * Extras: id, countID, raffleId, isFromHD.
 */
public class VoteDetailActivity extends AppCompatActivity {

    private int id;
    private int countID;
    private int raffleId;
    private boolean isFromHD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getIntExtra("id", 0);
        countID = getIntent().getIntExtra("countID", 0);
        raffleId = getIntent().getIntExtra("raffleId", 0);
        isFromHD = getIntent().getBooleanExtra("isFromHD", false);
    }
}
