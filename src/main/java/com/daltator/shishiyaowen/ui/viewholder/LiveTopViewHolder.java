/*
 * Header row of the live list; it declares no injected fields, so the inject call in the
 * constructor has nothing to bind.
 */
package com.daltator.shishiyaowen.ui.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.xutils.x;

/**
 * 直播列表的头部
 */
public class LiveTopViewHolder extends RecyclerView.ViewHolder {

    public LiveTopViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }
}
