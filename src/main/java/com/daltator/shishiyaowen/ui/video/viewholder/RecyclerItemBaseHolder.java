package com.daltator.shishiyaowen.ui.video.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.bean.Content;

/**
 * 列表内播放视频的 viewholder 的基类。持有所在列表的 adapter，子类按需覆盖 onBind。
 */
public class RecyclerItemBaseHolder extends RecyclerView.ViewHolder {

    private RecyclerView.Adapter recyclerBaseAdapter;

    public RecyclerItemBaseHolder(View itemView) {
        super(itemView);
    }

    public RecyclerView.Adapter getRecyclerBaseAdapter() {
        return recyclerBaseAdapter;
    }

    public void setRecyclerBaseAdapter(RecyclerView.Adapter recyclerBaseAdapter) {
        this.recyclerBaseAdapter = recyclerBaseAdapter;
    }

    /**
     * Binds one item at the given list position; the base holder has nothing to bind.
     */
    public void onBind(Content content, int position) {
    }
}
