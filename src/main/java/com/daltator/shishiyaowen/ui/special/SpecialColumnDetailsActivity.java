package com.daltator.shishiyaowen.ui.special;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 专栏详情页。
 * Opened by OpenHandler for SPECIAL content of special type 2.
 * Extras: ID.
 */
public class SpecialColumnDetailsActivity extends AppCompatActivity {

    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getIntExtra("ID", 0);
    }
}
