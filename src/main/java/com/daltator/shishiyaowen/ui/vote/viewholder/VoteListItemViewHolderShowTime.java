/*
 * Binds a vote, or a content item with the same fields, into an image, a title and a time-range
 * label. The constructor injects the three views from their annotations, so both setters rely on
 * construction having run first. Each setter trims the last three characters off the start and end
 * times and joins the two with a separator character.
 */
package com.daltator.shishiyaowen.ui.vote.viewholder;

import android.content.Context;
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

public class VoteListItemViewHolderShowTime extends RecyclerView.ViewHolder {
    @ViewInject(R.id.vote_image)
    private ImageView image;
    @ViewInject(R.id.vote_title)
    private TextView title;
    @ViewInject(R.id.vote_time)
    private TextView vote_time;
    public VoteListItemViewHolderShowTime(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setData(Vote vote,Context context) {
        GlideUtils.loaderImage(context, vote.getImage(), image);
        title.setText(vote.getTitle());
        // For a 19-character time string this keeps the first 16 characters; a string shorter than
        // three characters makes substring throw.
        String startTime = vote.getStartTime().substring(0, vote.getStartTime().length() - 3);
        String endTime = vote.getEndTime().substring(0, vote.getEndTime().length() - 3);
        vote_time.setText(startTime+"至"+endTime);

    }
    public void setContent(Content vote,Context context) {
        title.setText(vote.getTitle());
        GlideUtils.loaderImage(context, vote.getImgUrlBig(), image);
        String startTime = vote.getStartTime().substring(0, vote.getStartTime().length() - 3);
        String endTime = vote.getEndTime().substring(0, vote.getEndTime().length() - 3);
        vote_time.setText(startTime+"至"+endTime);
    }
}
