/*
 * Binds a list of Content items into RecyclerView rows that all use the news_item_image_right
 * layout and NewsViewHolderIamgeAtRight, which fills each row from its item. A tap on a row hands
 * that item to OpenHandler.openContent, unless BizUtils.isFastClick reports the tap as a repeat.
 */
package com.daltator.shishiyaowen.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.news.viewholder.NewsViewHolderIamgeAtRight;
import com.daltator.shishiyaowen.utils.BizUtils;

import java.util.List;

/**
 * 搜索结果列表：标题、时间、摘要，右侧一张图；点一行按类型打开内容。列表按引用保存。
 */
public class SearchResultAdapter extends RecyclerView.Adapter<NewsViewHolderIamgeAtRight> {

    private Context context;
    private List<Content> contents;

    public SearchResultAdapter(Context context, List<Content> contents) {
        this.context = context;
        this.contents = contents;
    }

    @Override
    public NewsViewHolderIamgeAtRight onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_image_right, parent, false);
        return new NewsViewHolderIamgeAtRight(view);
    }

    @Override
    public void onBindViewHolder(NewsViewHolderIamgeAtRight holder, int position) {
        // The item is captured here and the click listener is replaced on every bind, so a
        // recycled row always opens the item it now shows.
        final Content content = contents.get(position);
        holder.setData(context, content);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!BizUtils.isFastClick()) {
                    OpenHandler.openContent(context, content);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no row is bound before a list is given.
        return contents != null ? contents.size() : 0;
    }
}
