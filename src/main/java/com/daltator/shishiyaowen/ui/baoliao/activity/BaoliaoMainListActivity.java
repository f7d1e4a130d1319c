package com.daltator.shishiyaowen.ui.baoliao.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 爆料列表。
 * Opened by OpenHandler.openHomeColumn for column id 5.
 */
public class BaoliaoMainListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
