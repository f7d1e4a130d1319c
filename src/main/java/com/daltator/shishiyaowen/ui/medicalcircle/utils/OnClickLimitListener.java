/*
 * Passes a click on to onClickLimit only if at least a second has gone by since the last accepted
 * one. The time is kept per listener instance, so views sharing one instance are limited together.
 */
package com.daltator.shishiyaowen.ui.medicalcircle.utils;

import android.view.View;

/**
 * 防止重复点击: 距上次有效点击不足 LIMIT_TIME 毫秒的点击被忽略
 */
public abstract class OnClickLimitListener implements View.OnClickListener {

    private static final long LIMIT_TIME = 1000;

    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= LIMIT_TIME) {
            lastClickTime = now;
            onClickLimit(v);
        }
    }

    public abstract void onClickLimit(View v);
}
