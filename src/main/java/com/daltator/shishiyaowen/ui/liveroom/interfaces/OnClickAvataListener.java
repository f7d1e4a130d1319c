/*
 * Callback interface that receives the clicked View together with an int position.
 */
package com.daltator.shishiyaowen.ui.liveroom.interfaces;

import android.view.View;

/**
 * 功能描述：头像点击监听
 */
public interface OnClickAvataListener {
    void onClick(View imageView, int position);
}
