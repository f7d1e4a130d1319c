package com.daltator.shishiyaowen.ui.web;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows a piece of rich text (HTML) with a title, e.g. an ad that is neither a link nor inner
 * content (OpenHandler.openWebBox).
 */
public class WebBoxActivity extends AppCompatActivity {

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_RICH_TEXT = "rich_text";

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        String richText = getIntent().getStringExtra(EXTRA_RICH_TEXT);
        if (title != null) {
            setTitle(title);
        }
        webView = new WebView(this);
        setContentView(webView);
        webView.loadDataWithBaseURL(null, richText == null ? "" : richText, "text/html", "utf-8", null);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
