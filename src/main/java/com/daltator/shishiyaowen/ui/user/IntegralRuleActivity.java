/*
 * Builds its layout in code: a ScrollView holding one TextView with the "content" extra, under the
 * "title" extra.
 */
package com.daltator.shishiyaowen.ui.user;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 积分规则. Shows the rule text built by UserIntegralActivity / DailyTasksActivity ("content")
 * under the given "title".
 */
public class IntegralRuleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");
        // Without a title extra, the activity keeps its default title.
        if (title != null) {
            setTitle(title);
        }
        TextView textView = new TextView(this);
        // Missing content is shown as empty text.
        textView.setText(content == null ? "" : content);
        // The ScrollView lets long rule text scroll. A ScrollView holds a single child, which is
        // this TextView.
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(textView);
        setContentView(scrollView);
    }
}
