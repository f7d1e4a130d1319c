/*
 * Feeds a list of video Content items into rows. onCreateViewHolder builds each row as a
 * VideoPlayerViewHolder from one layout. Tapping a row opens its item through
 * OpenHandler.openContent. The VideoListClickListener is handed to each holder when it is created,
 * so setOnClistener must run before the first rows are made. onBindViewHolder chooses how to fill
 * a row by checking the holder's type.
 */
package com.daltator.shishiyaowen.ui.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.video.fragment.VideoListFragment;
import com.daltator.shishiyaowen.ui.video.viewholder.VideoPlayerViewHolder;
import com.daltator.shishiyaowen.ui.video.viewholder.VideoViewHolder;

import java.util.ArrayList;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<Content> videoList;

    /**
     * Passed into each holder at creation. Changing it later does not reach holders that already
     * exist.
     */
    private VideoListFragment.VideoListClickListener onClistener;
    private String templateStyle;

    public VideoListAdapter(Context context, ArrayList<Content> videoList) {
        this.context = context;
        this.videoList = videoList;
    }

    /**
     * Returns null only when the list itself is null. An out-of-range position still throws.
     */
    public Content getItem(int position) {
        if (this.videoList != null) {
            return videoList.get(position);
        }
        return null;
    }

    public void setOnClistener(VideoListFragment.VideoListClickListener onClistener) {
        this.onClistener = onClistener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        //绑定布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_video_item, parent, false);
        // Each holder receives this adapter's context and the listener current at creation time.
        holder = new VideoPlayerViewHolder(view, context, onClistener);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Content content = getItem(position);

        if (holder != null) {
            // content is captured by this listener, which is replaced on every bind so a recycled
            // row opens its current item.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    OpenHandler.openContent(context, content);

                }
            });
        }

        // The checks run in this order, so a holder that matches more than one type takes the
        // first matching branch.
        if (holder instanceof VideoViewHolder) {
            ((VideoViewHolder) holder).setContent(content, context);
        } else if (holder instanceof VideoListViewHolder1) {
            ((VideoListViewHolder1) holder).setContent(content, context, onClistener);
        } else if (holder instanceof VideoPlayerViewHolder) {
            VideoPlayerViewHolder videoPlayerViewHolder = (VideoPlayerViewHolder) holder;
            // The adapter reference is given to the holder on every bind, before onBind fills it.
            videoPlayerViewHolder.setRecyclerBaseAdapter(this);
            videoPlayerViewHolder.onBind(content, position);
        }

    }


    @Override
    public int getItemCount() {
        if (videoList != null) {
            return videoList.size();
        }
        return 0;
    }


    public void setTemplateStyle(String templateStyle) {
        // A null style is stored as an empty string.
        if (templateStyle == null) {
            templateStyle = "";
        }
        this.templateStyle = templateStyle;
    }
}
