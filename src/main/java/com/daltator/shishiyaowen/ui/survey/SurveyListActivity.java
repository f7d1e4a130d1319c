package com.daltator.shishiyaowen.ui.survey;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 问卷列表。
 * Opened by OpenHandler.openFindItemActivity for code 9.
 */
public class SurveyListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
