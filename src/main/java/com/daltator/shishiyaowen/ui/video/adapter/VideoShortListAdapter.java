/*
 * Adapts a list of video content items to a RecyclerView whose rows are each built from the same
 * big-video layout and player view holder. The adapter keeps the fragment's list by reference, so
 * the owner changes that list and then calls a notify method. The owner must set the click
 * listener before rows are created. Binding attaches an open-content click to the whole row and
 * then passes the item to the matching holder type.
 */
package com.daltator.shishiyaowen.ui.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.video.fragment.ShortVideoFragment;
import com.daltator.shishiyaowen.ui.video.viewholder.VideoPlayerShortBigViewHolder;
import com.daltator.shishiyaowen.ui.video.viewholder.VideoViewHolder;

import java.util.ArrayList;

/**
* 视频列表Adapter
*/
public class VideoShortListAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder> {

    /**
     * This is the caller's own list object, not a copy. Additions or clears made by the fragment
     * show up here after the fragment notifies the adapter.
     */
    private ArrayList <Content> videoList;
    private Context context;
    private String templateStyle;

    /**
     * This listener is handed to each view holder when the holder is created. It must be set
     * before the first onCreateViewHolder, because holders built earlier keep whatever value was
     * current then.
     */
    private ShortVideoFragment.VideoListClickListener onClistener;

    public void setOnClistener(ShortVideoFragment.VideoListClickListener onClistener) {
        this.onClistener = onClistener;
    }

    public VideoShortListAdapter(Context context, ArrayList <Content> videoList) {
        this.context = context;
        this.videoList = videoList;
    }

    /**
     * Returns null only when the list itself is null. An index outside the list still reaches
     * ArrayList.get and throws.
     */
    public Content getItem(int position) {
        if(videoList != null)
            return videoList.get(position);
        return null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType is ignored. Every row is inflated from the same layout and wrapped in the
        // same holder class.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_bigvideo_sz_item, parent, false);
        return new VideoPlayerShortBigViewHolder(view, this.context,this.onClistener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The item is read once here and captured by the click listener below. Rebinding a
        // recycled holder replaces that listener, so a tap opens the item bound most recently.
        final Content content = getItem(position);

        if(holder != null)
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OpenHandler.openContent(context,content);
                }
            });

      // The instanceof checks run in order and only the first match is bound. The player holder
      // also gets a back-reference to this adapter before onBind receives the item and its
      // position.
      if (holder instanceof VideoViewHolder) {
            ((VideoViewHolder)holder).setContent(content, this.context);
      }else if (holder instanceof VideoListViewHolder1) {
            // 此类型不做绑定
      }else if (holder instanceof VideoPlayerShortBigViewHolder) {
            VideoPlayerShortBigViewHolder viewHolder = (VideoPlayerShortBigViewHolder)holder;
            viewHolder.setRecyclerBaseAdapter(this);
            viewHolder.onBind(content,position);
      }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        if(videoList == null)
            return 0;
        return videoList.size();
    }
}
