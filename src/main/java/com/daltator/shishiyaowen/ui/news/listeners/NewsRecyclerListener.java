/*
 * When the RecyclerView recycles a NewsHotViewHolder row, clears the Glide request on that row's
 * photo view so the recycled row does not keep the old image. Rows of any other holder type are
 * left alone.
 */
package com.daltator.shishiyaowen.ui.news.listeners;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.daltator.shishiyaowen.modules.view_hodler.NewsHotViewHolder;

public class NewsRecyclerListener implements RecyclerView.RecyclerListener {
    private FragmentActivity mContext;

    public NewsRecyclerListener(FragmentActivity context) {
        mContext = context;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof NewsHotViewHolder) {
            NewsHotViewHolder tempHolder = (NewsHotViewHolder) holder;
//释放回收项的图片
            Glide.with(mContext).clear(tempHolder.photoIV);
        }
    }
}
