package com.daltator.shishiyaowen.ui.composite;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.daltator.shishiyaowen.bean.Column;

/**
 * 栏目内容列表。
 * Opened by OpenHandler.openMultipleContent.
 * Extras: column.
 */
public class MultipleContentListActivity extends AppCompatActivity {

    private Column column;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        column = (Column) getIntent().getSerializableExtra("column");
    }
}
