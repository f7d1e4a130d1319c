package com.daltator.shishiyaowen.ui.special;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.daltator.shishiyaowen.bean.Column;

/**
 * 专题分类的更多内容。
 * Opened from SpecialSectionViewHolder.
 * Extras: countID, column.
 */
public class SpecialMoreListActivity extends AppCompatActivity {

    private int countID;
    private Column column;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        countID = getIntent().getIntExtra("countID", 0);
        column = (Column) getIntent().getSerializableExtra("column");
    }
}
