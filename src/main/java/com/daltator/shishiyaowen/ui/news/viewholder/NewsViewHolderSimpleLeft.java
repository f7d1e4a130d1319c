/*
 * Binds a news row's title, publish time, image and comment count, with views injected by xUtils
 * in the constructor. The subtitle view is always hidden in this holder.
 */
package com.daltator.shishiyaowen.ui.news.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.utils.GlideUtils;
import com.daltator.shishiyaowen.utils.ImageLoaderInterface;
import com.daltator.shishiyaowen.utils.Utils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 新闻左边或者右边的viewholder
 */
public class NewsViewHolderSimpleLeft extends RecyclerView.ViewHolder implements ImageLoaderInterface {

    @ViewInject(R.id.news_title)
    private TextView title;

    @ViewInject(R.id.news_publish_time)
    private TextView publish_time;

    @ViewInject(R.id.news_content)
    private TextView subtitle;

    @ViewInject(R.id.news_image)
    private ImageView image;
    @ViewInject(R.id.news_comment_count)
    private TextView news_comment;

    public NewsViewHolderSimpleLeft(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setData(Context mContext, Content mContent) {
        title.setText(mContent.getTitle());
        // Utils.cutDate formats the publish time before it is shown.
        publish_time.setText(Utils.cutDate(mContent.getPublishTime()));
        GlideUtils.loaderImage(mContext, mContent.getImgUrl(), image);
        // Concatenation turns the comment count into text; setText with a bare int would be read
        // as a string resource id.
        news_comment.setText("" + mContent.getCommentCount());
        // Hidden on every bind, so this row never shows a subtitle.
        subtitle.setVisibility(View.GONE);
    }

}
