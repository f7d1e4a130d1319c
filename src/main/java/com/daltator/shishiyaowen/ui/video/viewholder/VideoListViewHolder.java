/*
 * Binds a Content item to a 16:9 video card with share and like buttons. The constructor sets the
 * image ratio once. setContent, run per bind, refreshes every text field and the image. It also
 * tags both buttons with the content, so the one shared listener from VideoListFragment can read
 * the clicked item from the view it receives.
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
public class VideoListViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.video_img)
    ImageView video_img;

    @ViewInject(R.id.video_share)
    ImageView video_share;

    @ViewInject(R.id.video_title) // 标题
    TextView video_title;

    @ViewInject(R.id.video_time) // 时长
    TextView video_time;

    @ViewInject(R.id.video_play) // 播放量
    TextView video_play;

    @ViewInject(R.id.video_intro) // 介绍
    TextView video_intro;

    @ViewInject(R.id.video_zan) // 赞
    TextView video_zan;

    public VideoListViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, this.itemView);
        // 保证控件大小一致
        ViewUtils.setViewRate(video_img, 16, 9);
    }

    public void setContent(Content content, Context mContext, VideoListFragment.VideoListClickListener clickListener) {
        // The tag is overwritten on each bind, so a recycled card never hands the listener the
        // item it showed before.
        video_share.setTag(content);
        video_zan.setTag(content);
        video_share.setOnClickListener(clickListener);
        video_zan.setOnClickListener(clickListener);
        video_title.setText(content.getTitle());
        if (TextUtils.isEmpty(content.getSubtitle())) {
            // GONE collapses the intro line, so cards without a subtitle take less height than
            // cards with one.
            video_intro.setVisibility(View.GONE);
        } else {
            video_intro.setVisibility(View.VISIBLE);
            video_intro.setText(content.getSubtitle());
        }
        video_time.setText(content.getDuration());
        // Converting the count to a String keeps setText from treating a number as a string
        // resource id.
        video_play.setText(content.getPlayCount() + "");
        video_zan.setText("" + content.getTopCount());
        // Loads the big image on every bind; an empty url still goes through Glide, so the
        // placeholder replaces the thumbnail a recycled row showed before.
        GlideUtils.loaderImage(mContext, content.getImgUrlBig(), video_img);
    }
}
