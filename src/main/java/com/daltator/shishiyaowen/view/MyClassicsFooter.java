/*
 * Load-more footer for the SmartRefreshLayout library: a RefreshFooter made of a spinner and one
 * line of text. The layout drives it in two ways. onStateChanged sets the spinner's visibility and
 * the text for each state. setNoMoreData switches to the no-more-data line. While noMoreData is
 * true, state changes are ignored, so the end text stays until setNoMoreData(false) puts the
 * pull-up prompt back.
 */
package com.daltator.shishiyaowen.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * The app's load-more footer: a spinner while loading and a line of text for each state
 * (上拉加载更多 / 释放立即加载 / 正在加载... / 加载完成 / 没有更多数据了).
 */
public class MyClassicsFooter extends LinearLayout implements RefreshFooter {

    private static final String REFRESH_FOOTER_PULLUP = "上拉加载更多";
    private static final String REFRESH_FOOTER_RELEASE = "释放立即加载";
    private static final String REFRESH_FOOTER_LOADING = "正在加载...";
    private static final String REFRESH_FOOTER_FINISH = "加载完成";
    private static final String REFRESH_FOOTER_NOTHING = "没有更多数据了";

    private final ProgressBar progressBar;
    private final TextView titleText;
    /**
     * Changed only through setNoMoreData; while true it stops onStateChanged from touching the
     * views.
     */
    private boolean noMoreData;

    public MyClassicsFooter(Context context) {
        this(context, null);
    }

    public MyClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = dp(12);
        setPadding(0, padding, 0, padding);
        progressBar = new ProgressBar(context);
        int size = dp(20);
        LayoutParams lp = new LayoutParams(size, size);
        lp.rightMargin = dp(8);
        addView(progressBar, lp);
        // Hidden until the Loading state; GONE also drops its width and margin, so the text alone
        // is centred.
        progressBar.setVisibility(View.GONE);
        titleText = new TextView(context);
        titleText.setTextColor(Color.GRAY);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleText.setText(REFRESH_FOOTER_PULLUP);
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Size of the loading spinner in dp.
     */
    public MyClassicsFooter setDrawableSize(float sizeDp) {
        int size = dp(sizeDp);
        // Reuses the params from the constructor, so the 8 dp right margin is kept; 24 dp at
        // density 2.0 makes a 48 px square. Returns this so calls can be chained.
        LayoutParams lp = (LayoutParams) progressBar.getLayoutParams();
        lp.width = size;
        lp.height = size;
        progressBar.setLayoutParams(lp);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Without this check, the next state change would overwrite the end-of-list text with a
        // loading prompt.
        if (noMoreData) {
            return;
        }
        switch (newState) {
            case ReleaseToLoad:
                progressBar.setVisibility(View.GONE);
                titleText.setText(REFRESH_FOOTER_RELEASE);
                break;
            case Loading:
                progressBar.setVisibility(View.VISIBLE);
                titleText.setText(REFRESH_FOOTER_LOADING);
                break;
            // Shows 加载完成; a later None or PullUpToLoad state puts the pull-up prompt back.
            case LoadFinish:
                progressBar.setVisibility(View.GONE);
                titleText.setText(REFRESH_FOOTER_FINISH);
                break;
            case None:
            case PullUpToLoad:
                progressBar.setVisibility(View.GONE);
                titleText.setText(REFRESH_FOOTER_PULLUP);
                break;
            // Any other state leaves the footer unchanged.
            default:
                break;
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Only a real change touches the views; repeated calls with the same value do nothing.
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;
            progressBar.setVisibility(View.GONE);
            titleText.setText(noMoreData ? REFRESH_FOOTER_NOTHING : REFRESH_FOOTER_PULLUP);
        }
        // Returning true reports that this footer shows the no-more-data state itself.
        return true;
    }

    private int dp(float value) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 12 dp at density 2.625 is
        // 31.5, giving 32 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
