package com.daltator.shishiyaowen.ui.audio;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 音频详情页。
 * Opened by OpenHandler.openAudioDetailActivity for AUDIO content.
 * Extras: id, countID, is_special_content.
 */
public class AudioDetailVerticalActivity extends AppCompatActivity {

    private int id;
    private int countID;
    private int isSpecialContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getIntExtra("id", 0);
        countID = getIntent().getIntExtra("countID", 0);
        isSpecialContent = getIntent().getIntExtra("is_special_content", 0);
    }
}
