package com.daltator.shishiyaowen.ui.survey;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 问卷详情。
 * Opened by OpenHandler.openSurveyDetailActivity.
 * Extras: id.
 */
public class SurveyDetailActivity extends AppCompatActivity {

    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getIntExtra("id", 0);
    }
}
