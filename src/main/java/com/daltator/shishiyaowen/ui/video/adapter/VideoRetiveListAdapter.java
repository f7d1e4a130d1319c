/*
 * Shows related videos with title, duration, play count and an image loaded through the
 * imageLoader and options from ImageLoaderInterface. setVideoList appends to an internal list
 * created on first use instead of replacing it, so repeated calls accumulate items. Clicks go to a
 * VideoRelativeFragment.ItemOnClickListener on each row's RelativeLayout, which carries the row's
 * Content as its tag. The listener is attached when a holder is created, so it must be set before
 * any rows are made.
 */
package com.daltator.shishiyaowen.ui.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.ui.video.fragment.VideoRelativeFragment;
import com.daltator.shishiyaowen.utils.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class VideoRetiveListAdapter extends RecyclerView.Adapter implements ImageLoaderInterface {
    private LayoutInflater inflater;
    /**
     * Null until the first setVideoList call. Until then getItemCount reports zero.
     */
    private List<Content> videoList;
    private VideoRelativeFragment.ItemOnClickListener itemClickListener;

    public VideoRetiveListAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Appends to the list. After calls with 10 and then 5 items the adapter holds 15. A null
     * argument makes addAll throw after the list has been created.
     */
    public void setVideoList(List<Content> videoList) {
        if (this.videoList == null) {
            this.videoList = new ArrayList<Content>();
        }
        // The elements are copied into the adapter's own list, so later changes to the caller's
        // list do not show.
        this.videoList.addAll(videoList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's XML layout params are not applied.
        View view = inflater.inflate(R.layout.fragment_videorel_list_item, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Content content = (Content) videoList.get(position);
        if (content != null) {
            // The tag is refreshed on every bind so the listener attached at creation sees the
            // item now shown.
            viewHolder.rel.setTag(content);
            viewHolder.title.setText(content.getTitle());
            viewHolder.time.setText(content.getDuration());
            viewHolder.play_count.setText("" + content.getPlayCount());
            // This adapter loads the regular image URL, not the large one.
            imageLoader.displayImage(content.getImgUrl(), viewHolder.img, options);
        }
    }

    @Override
    public int getItemCount() {
        if (videoList != null) {
            return videoList.size();
        }
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rel;
        private ImageView img;
        private TextView title;
        private TextView time;
        private TextView play_count;

        public ViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.videolist_title);
            img = (ImageView) view.findViewById(R.id.videolist_img);
            time = (TextView) view.findViewById(R.id.videolist_time);
            play_count = (TextView) view.findViewById(R.id.videolist_play);
            rel = (RelativeLayout) view.findViewById(R.id.rel);
            // Runs only at creation time. Holders created before setItemClickListener never get a
            // listener.
            if (itemClickListener != null) {
                rel.setOnClickListener(itemClickListener);
            }
        }
    }

    public void setItemClickListener(VideoRelativeFragment.ItemOnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
