/*
 * Binds a Content item to a 4:3 video card that has a share button but no like view, so no top
 * count is shown, unlike the 16:9 card. The constructor sets the image ratio once. On every bind,
 * setContent fills the title, optional subtitle, duration, play count and big image, and tags the
 * share button with the content for the shared click listener.
 */
package com.daltator.shishiyaowen.ui.video.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.ui.video.fragment.VideoListFragment;
import com.daltator.shishiyaowen.utils.GlideUtils;
import com.daltator.shishiyaowen.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 视频列表
 */
public class VideoListViewHolder1 extends RecyclerView.ViewHolder {
    @ViewInject(R.id.video_img)
    ImageView video_img;

    @ViewInject(R.id.video_share)
    ImageView video_share;

    @ViewInject(R.id.video_title)
    TextView video_title;

    @ViewInject(R.id.video_time)
    TextView video_time;

    @ViewInject(R.id.video_play)
    TextView video_play;

    @ViewInject(R.id.video_intro)
    TextView video_intro;

    public VideoListViewHolder1(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
        // Applied once here because the same image view is reused for every later bind of this
        // holder.
        ViewUtils.setViewRate(video_img, 4, 3);
    }

    public void setContent(Content content, Context mContext, VideoListFragment.VideoListClickListener clickListener) {
        video_share.setTag(content);
        video_share.setOnClickListener(clickListener);
        video_title.setText(content.getTitle());
        if (TextUtils.isEmpty(content.getSubtitle())) {
            // GONE removes the intro line entirely when the subtitle is null or empty.
            video_intro.setVisibility(View.GONE);
        } else {
            video_intro.setVisibility(View.VISIBLE);
            video_intro.setText(content.getSubtitle());
        }
        video_time.setText(content.getDuration());
        video_play.setText(content.getPlayCount() + "");
        GlideUtils.loaderImage(mContext, content.getImgUrlBig(), video_img);
    }
}
