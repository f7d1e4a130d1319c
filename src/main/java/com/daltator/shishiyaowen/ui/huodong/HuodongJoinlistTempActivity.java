package com.daltator.shishiyaowen.ui.huodong;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 活动报名列表。
 * Opened by OpenHandler.openFindItemActivity for codes 5 and 6.
 */
public class HuodongJoinlistTempActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
