/*
 * Callback interface that receives the clicked View, a list of URL strings and a position.
 */
package com.daltator.shishiyaowen.ui.liveroom.interfaces;

import android.view.View;

import java.util.ArrayList;

/**
 * 功能描述：图片点击事件
 */
public interface OnClickImage {
    void onClick(View view, ArrayList<String> urls, int position);
}
