package com.daltator.shishiyaowen.ui.composite;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.daltator.shishiyaowen.bean.Column;

/**
 * 子栏目列表。
 * Opened by OpenHandler.openMultipleColumn and MuNestingColumnAdapter.
 * Extras: column.
 */
public class MultipleColumnListActivity extends AppCompatActivity {

    private Column column;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        column = (Column) getIntent().getSerializableExtra("column");
    }
}
