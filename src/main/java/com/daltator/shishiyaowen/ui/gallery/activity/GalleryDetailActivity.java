package com.daltator.shishiyaowen.ui.gallery.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 图集详情页。
 * Opened by OpenHandler for GALLERY content.
 * Extras: contentId, countID, from_flag.
 */
public class GalleryDetailActivity extends AppCompatActivity {

    private int contentId;
    private int countID;
    private int fromFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentId = getIntent().getIntExtra("contentId", 0);
        countID = getIntent().getIntExtra("countID", 0);
        fromFlag = getIntent().getIntExtra("from_flag", 0);
    }
}
