/*
 * Holds one plain video row with no player: a cover image, title, optional subtitle, duration,
 * play count and like count. The constructor optionally sets the image to 16:9 and wires the
 * caller's listener to the share and like views; setContent fills the row and tags both views with
 * the item.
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
import com.daltator.shishiyaowen.utils.GlideUtils;
import com.daltator.shishiyaowen.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VideoViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.video_img)
    private ImageView img;

    @ViewInject(R.id.video_intro)
    private TextView intro;

    @ViewInject(R.id.video_time)
    private TextView time;

    @ViewInject(R.id.video_play)
    private TextView play_count;

    @ViewInject(R.id.video_zan)
    private TextView zan_count;

    @ViewInject(R.id.video_title)
    private TextView title;

    @ViewInject(R.id.video_share)
    private ImageView share;

    /**
     * The rate flag chooses whether the image is forced to 16:9; without it the layout's own size
     * stays.
     */
    public VideoViewHolder(View view, boolean rate, View.OnClickListener listener) {
        super(view);
        x.view().inject(this, view);
        if (rate) {
            ViewUtils.setViewRate(img, 16, 9);
        }

        // A null listener leaves share and like without click handling.
        if (listener != null) {
            share.setOnClickListener(listener);
            zan_count.setOnClickListener(listener);
        }
    }

    public void setContent(Content content, Context context) {
        // A null item changes nothing, so the row keeps whatever it last showed.
        if (content != null) {
            // Both clickable views carry the item as their tag, so the single listener can tell
            // which item was clicked.
            share.setTag(content);
            zan_count.setTag(content);
            title.setText(content.getTitle());
            if (TextUtils.isEmpty(content.getSubtitle())) {
                intro.setVisibility(View.GONE);
            } else {
                intro.setVisibility(View.VISIBLE);
                intro.setText(content.getSubtitle());
            }
            time.setText(content.getDuration());
            // Concatenating with an empty string passes text to setText; a plain int there would
            // instead be looked up as a string resource id.
            play_count.setText("" + content.getPlayCount());
            zan_count.setText("" + content.getTopCount());
            GlideUtils.loaderImage(context, content.getImgUrl(), img);
        }
    }
}
