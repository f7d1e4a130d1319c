/*
 * Shows the string from the "info" extra in a scrolling text view, or empty text when the extra is
 * missing.
 */
package com.daltator.shishiyaowen.ui.liveroom.dialog;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 直播间信息. Shows the room description passed in the "info" extra.
 */
public class DialogLiveInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String info = getIntent().getStringExtra("info");
        TextView textView = new TextView(this);
        textView.setText(info == null ? "" : info);
        // The ScrollView wrapper lets a long description scroll instead of being cut off at the
        // screen edge.
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(textView);
        setContentView(scrollView);
    }
}
