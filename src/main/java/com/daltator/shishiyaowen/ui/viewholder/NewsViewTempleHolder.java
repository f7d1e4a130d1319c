/*
 * Binds one news-list row from a Content, or from a Vote or HuodongListItem, onto views that
 * xUtils injects by id in the constructor. setData reads two values set beforehand: the context
 * from setContext, which it uses for Glide image loading, and the isAD flag from setIsAD. Both
 * setters should therefore run before setData on each bind. setVoteData and setHuodDongData take
 * the context as an argument instead and always write the vote or activity label onto the icon.
 */
package com.daltator.shishiyaowen.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.HuodongListItem;
import com.daltator.shishiyaowen.bean.Type;
import com.daltator.shishiyaowen.bean.Vote;
import com.daltator.shishiyaowen.utils.GlideUtils;
import com.daltator.shishiyaowen.utils.Utils;
import com.daltator.shishiyaowen.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NewsViewTempleHolder extends RecyclerView.ViewHolder {
    private Context context;
    @ViewInject(R.id.news_title)
    private TextView title;
    @ViewInject(R.id.news_publish_time)
    private TextView publish_time;
    @ViewInject(R.id.news_hit_count)
    private TextView news_hit;
    @ViewInject(R.id.news_comment_count)
    private TextView news_comment;
    @ViewInject(R.id.news_image)
    private ImageView image;
    @ViewInject(R.id.icon)
    private TextView icon;
    /**
     * Read by setData and false by default; because holders are recycled, it keeps whatever the
     * last setIsAD call stored.
     */
    private boolean isAD = false;

    public NewsViewTempleHolder(View itemView) {
        super(itemView);
        // Fills the @ViewInject fields from itemView; every method below depends on this having
        // run.
        x.view().inject(this, itemView);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setData(Content content) {
        title.setText(content.getTitle());
        GlideUtils.loaderImage(context, content.getImgUrl(), image);
        ViewUtils.setIconType(content, icon);
        // Ad rows show no publish time and no hit count.
        if (isAD) {
            publish_time.setVisibility(View.GONE);
            news_hit.setVisibility(View.GONE);
        } else {
            publish_time.setVisibility(View.VISIBLE);
            // Live rooms, votes and activities are dated by their start time, and every other type
            // by its publish time.
            if (content.getType() == Type.LIVEROOM || content.getType() == Type.VOTE
                    || content.getType() == Type.ACTIVITY) {
                publish_time.setText(Utils.cutDate(content.getStartTime()));
            } else {
                publish_time.setText(Utils.cutDate(content.getPublishTime()));
            }
        }
    }

    public void setIsAD(boolean isAD) {
        this.isAD = isAD;
    }

    public void setVoteData(Context context, Vote vote) {
        // A null vote leaves every view as the previous bind left it.
        if (vote != null) {
            title.setText(vote.getTitle());
            publish_time.setText(Utils.cutDate(vote.getStartTime()));
            GlideUtils.loaderImage(context, vote.getImage(), image);
            icon.setText(Type.VOTE.label());
            icon.setVisibility(View.VISIBLE);
            news_hit.setVisibility(View.GONE);
            news_comment.setVisibility(View.GONE);
        }
    }

    public void setHuodDongData(Context context, HuodongListItem huodongListItem) {
        // Uses the same layout as setVoteData, taking the name, start time and picture from the
        // activity item; a null item changes nothing.
        if (huodongListItem != null) {
            title.setText(huodongListItem.getActivityName());
            publish_time.setText(Utils.cutDate(huodongListItem.getStartTime()));
            GlideUtils.loaderImage(context, huodongListItem.getPictureUrl(), image);
            icon.setText(Type.ACTIVITY.label());
            icon.setVisibility(View.VISIBLE);
            news_hit.setVisibility(View.GONE);
            news_comment.setVisibility(View.GONE);
        }
    }
}
