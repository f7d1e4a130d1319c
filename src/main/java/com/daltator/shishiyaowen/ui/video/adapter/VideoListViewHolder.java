/*
 * Fills one video row from a Content item: title, optional subtitle, duration, play and like
 * counts, and a cover image. The share and like views carry the item as their tag and report
 * clicks to the VideoListClickListener. The listener can therefore recover the item from the view
 * it receives. Each setContent call rewrites every field it touches, so a recycled row shows
 * nothing of its previous item.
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

public class VideoListViewHolder extends RecyclerView.ViewHolder {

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
    @ViewInject(R.id.video_zan)
    TextView video_zan;
    @ViewInject(R.id.video_time)
    TextView video_time;

    public VideoListViewHolder(View view) {
        super(view);

        // xUtils fills the @ViewInject fields from itemView. This must happen before setViewRate
        // reads video_img.
        x.view().inject(this, itemView);

        // Sized once per holder with ViewUtils.setViewRate using 16 and 9. A bind does not change
        // this size.
        ViewUtils.setViewRate(video_img, 16, 9);


    }

    public void setContent(Content content, Context context, VideoListFragment.VideoListClickListener onClistener) {

        // The tags are refreshed on each bind so the listener sees the item the row now shows.
        video_share.setTag(content);
        video_zan.setTag(content);
        video_share.setOnClickListener(onClistener);
        video_zan.setOnClickListener(onClistener);

        video_title.setText(content.getTitle());

        // Visibility is set in both branches so a recycled row does not keep the previous row's
        // state.
        if (TextUtils.isEmpty(content.getSubtitle())) {
            video_intro.setVisibility(View.GONE);
        } else {
            video_intro.setVisibility(View.VISIBLE);
            video_intro.setText(content.getSubtitle());
        }

        video_time.setText(content.getDuration());
        // Counts are converted to text by concatenation, because setText with a plain int would be
        // taken as a resource id.
        video_play.setText("" + content.getPlayCount() );
        video_zan.setText("" + content.getTopCount());

        // Loads on every bind; an empty url still goes through Glide, so the placeholder
        // replaces the cover a recycled row showed before.
        GlideUtils.loaderImage(context, content.getImgUrlBig(), video_img);


    }

}
