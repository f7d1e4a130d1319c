/*
 * Fills one video row from a Content item with a title, optional subtitle, duration, play count
 * and cover image. Only the share view carries the item as its tag and sends clicks to the
 * VideoListClickListener. This row has no like view. Every bind rewrites each field it touches, so
 * a recycled row shows nothing of its previous item.
 */
package com.daltator.shishiyaowen.ui.video.adapter;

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

public class VideoListViewHolder1 extends RecyclerView.ViewHolder {

    @ViewInject(R.id.video_img)
    ImageView video_img;
    @ViewInject(R.id.video_share)
    ImageView video_share;
    @ViewInject(R.id.video_title)
    TextView video_title;
    @ViewInject(R.id.video_intro)
    TextView video_intro;
    @ViewInject(R.id.video_play)
    TextView video_play;
    @ViewInject(R.id.video_time)
    TextView video_time;

    public VideoListViewHolder1(View view) {
        super(view);

        // xUtils injects the fields before video_img is sized below.
        x.view().inject(this, view);

        // Sized once per holder with ViewUtils.setViewRate using 4 and 3.
        ViewUtils.setViewRate(video_img, 4, 3);


    }

    public void setContent(Content content, Context context, VideoListFragment.VideoListClickListener onClistener) {


        // The tag holds the current item so the shared listener can tell which row was tapped.
        video_share.setTag(content);
        video_share.setOnClickListener(onClistener);

        video_title.setText(content.getTitle());
        // Visibility is set in both branches so a recycled row drops the previous row's subtitle.
        if (TextUtils.isEmpty(content.getSubtitle())) {
            video_intro.setVisibility(View.GONE);
        } else {
            video_intro.setVisibility(View.VISIBLE);
            video_intro.setText(content.getSubtitle());
        }

        video_time.setText(content.getDuration());
        // Concatenation makes the count a string, so setText does not treat it as a resource id.
        video_play.setText("" + content.getPlayCount());

        // Loads on every bind; an empty url still goes through Glide, so the placeholder
        // replaces the cover a recycled row showed before.
        GlideUtils.loaderImage(context, content.getImgUrlBig(), video_img);


    }

}
