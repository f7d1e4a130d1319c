/*
 * Binds a vote list row either from a Vote (title, time range, image and state icon) or from a
 * Content (title, big image and state icon only). Both paths map status -1, 1 and 0 to the
 * willstart, playing and over icons.
 */
package com.daltator.shishiyaowen.ui.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.Vote;
import com.daltator.shishiyaowen.utils.GlideUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VoteListItemViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.vote_title)
    private TextView title;
    @ViewInject(R.id.vote_time)
    private TextView vote_time;
    @ViewInject(R.id.vote_image)
    private ImageView image;
    @ViewInject(R.id.vote_state_icon)
    private ImageView icon;

    /**
     * Set only by the two-argument constructor; after the one-argument constructor it is null.
     */
    private Resources resources;

    public VoteListItemViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public VoteListItemViewHolder(View itemView, Context context) {
        super(itemView);
        x.view().inject(this, itemView);
        resources = context.getResources();
    }

    public void setData(Context context, Vote vote) {
        title.setText(vote.getTitle());
        // Drops the last three characters of each time, so "10:30:00" becomes "10:30". A null
        // time, or one shorter than three characters, throws.
        String newStartTime = vote.getStartTime().substring(0, vote.getStartTime().length() - 3);
        String newEndTime = vote.getEndTime().substring(0, vote.getEndTime().length() - 3);
        vote_time.setText(newStartTime + "至" + newEndTime);
        GlideUtils.loaderImage(context, vote.getImage(), image);
        // Any other status value leaves the icon unchanged.
        if (vote.getStatus() == -1) {
            icon.setImageResource(R.mipmap.willstart);
        } else if (vote.getStatus() == 1) {
            icon.setImageResource(R.mipmap.playing);
        } else if (vote.getStatus() == 0) {
            icon.setImageResource(R.mipmap.over);
        }
    }

    public void setContent(Context context, Content content) {
        // No time is written here; the time view keeps its previous text.
        title.setText(content.getTitle());
        GlideUtils.loaderImage(context, content.getImgUrlBig(), image);
        if (content.getStatus() == -1) {
            icon.setImageResource(R.mipmap.willstart);
        } else if (content.getStatus() == 1) {
            icon.setImageResource(R.mipmap.playing);
        } else if (content.getStatus() == 0) {
            icon.setImageResource(R.mipmap.over);
        }
    }
}
