/*
 * Builds a pull-down refresh header for SmartRefreshLayout entirely in code, as a centered
 * horizontal row with a small spinner followed by a gray status label. The refresh layout takes
 * the view from getView() and reports each state change to onStateChanged, which switches the
 * spinner's visibility and the label's text to match the new state. The spinner is visible only in
 * the Refreshing state; the pull, release and finish states hide it.
 */
package com.daltator.shishiyaowen.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * The app's pull-down header: a spinner while refreshing and a line of text for each state
 * (下拉刷新 / 释放立即刷新 / 正在刷新... / 刷新完成).
 */
public class ClassicsHeaderByDust extends LinearLayout implements RefreshHeader {

    private static final String REFRESH_HEADER_PULLDOWN = "下拉刷新";
    private static final String REFRESH_HEADER_RELEASE = "释放立即刷新";
    private static final String REFRESH_HEADER_REFRESHING = "正在刷新...";
    private static final String REFRESH_HEADER_FINISH = "刷新完成";

    /**
     * Both views are created once in the constructor and are then only mutated by onStateChanged,
     * so the header never re-inflates or replaces them.
     */
    private final ProgressBar progressBar;
    private final TextView titleText;

    public ClassicsHeaderByDust(Context context) {
        this(context, null);
    }

    public ClassicsHeaderByDust(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // All sizes are given in dp and converted to pixels by dp(). For example, 12 dp of
        // vertical padding becomes 36 px on a screen of density 3.0.
        int padding = dp(12);
        setPadding(0, padding, 0, padding);
        progressBar = new ProgressBar(context);
        int size = dp(20);
        LayoutParams lp = new LayoutParams(size, size);
        lp.rightMargin = dp(8);
        addView(progressBar, lp);
        // Starts hidden because the first label is the pull-down prompt. Of the handled states,
        // only Refreshing makes the spinner visible.
        progressBar.setVisibility(View.GONE);
        titleText = new TextView(context);
        titleText.setTextColor(Color.GRAY);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Sets the same text that the None and PullDownToRefresh states set, so the header already
        // reads correctly before the first state callback arrives.
        titleText.setText(REFRESH_HEADER_PULLDOWN);
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Any state not listed falls into the default branch and changes nothing. The spinner and
        // text then keep whatever the previous state gave them.
        switch (newState) {
            case ReleaseToRefresh:
                progressBar.setVisibility(View.GONE);
                titleText.setText(REFRESH_HEADER_RELEASE);
                break;
            case Refreshing:
                progressBar.setVisibility(View.VISIBLE);
                titleText.setText(REFRESH_HEADER_REFRESHING);
                break;
            case RefreshFinish:
                progressBar.setVisibility(View.GONE);
                titleText.setText(REFRESH_HEADER_FINISH);
                break;
            case None:
            case PullDownToRefresh:
                progressBar.setVisibility(View.GONE);
                titleText.setText(REFRESH_HEADER_PULLDOWN);
                break;
            default:
                break;
        }
    }

    private int dp(float value) {
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating. For
        // example, 12 dp at density 1.33 gives 15.96 + 0.5 = 16.46, which becomes 16, where a
        // plain cast would give 15.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
