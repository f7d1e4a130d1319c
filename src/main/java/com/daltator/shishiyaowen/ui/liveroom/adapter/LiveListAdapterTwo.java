/*
 * Turns a list of Content items into rows built from live_list_item_with_time, each filled by
 * LiveWithTimeViewHolder.setData and opened through OpenHandler.openContent when tapped. A null
 * list counts as zero rows, so onBindViewHolder is never called against it.
 */
package com.daltator.shishiyaowen.ui.liveroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.viewholder.LiveWithTimeViewHolder;
import com.daltator.shishiyaowen.utils.BizUtils;

import java.util.List;

/**
 * 直播间列表。列表按引用保存，调用方改完后自行 notify；点一行打开该直播间。
 */
public class LiveListAdapterTwo extends RecyclerView.Adapter<LiveWithTimeViewHolder> {

    private Context context;
    private List<Content> contents;

    public LiveListAdapterTwo(Context context, List<Content> contents) {
        this.context = context;
        this.contents = contents;
    }

    @Override
    public LiveWithTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_list_item_with_time, parent, false);
        return new LiveWithTimeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LiveWithTimeViewHolder holder, int position) {
        // The final local lets the click listener below open the item bound at this moment. The
        // listener is replaced on every bind, so a recycled row never opens the item it showed
        // before.
        final Content content = contents.get(position);
        holder.setData(context, content);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap opens the item only when BizUtils.isFastClick() returns false.
                if (!BizUtils.isFastClick()) {
                    OpenHandler.openContent(context, content);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return contents != null ? contents.size() : 0;
    }
}
