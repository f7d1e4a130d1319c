/*
 * Fills a recycled large-image news row from a Content. Title, read state, source, time, comment
 * count and tag are all delegated to ViewUtils, while the picture comes from getImgUrlBig through
 * GlideUtils.
 */
package com.daltator.shishiyaowen.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.utils.GlideUtils;
import com.daltator.shishiyaowen.utils.ViewUtils;
import com.daltator.shishiyaowen.view.RatioImageView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BigPicViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.tv_title)
    private TextView tv_item_title;
    @ViewInject(R.id.tv_source)
    private TextView tv_source;
    @ViewInject(R.id.tv_day)
    private TextView tv_time;
    @ViewInject(R.id.tv_count_comment)
    private TextView commentAcountTV;
    @ViewInject(R.id.iv_photo)
    private RatioImageView image;
    @ViewInject(R.id.tv_tag)
    private TextView tagTV;//标签

    public BigPicViewHolder(View item) {
        super(item);
        x.view().inject(this, item);
    }

    public void setContent(Content content, Context mContext) {
        ViewUtils.ShowTitle(content,tv_item_title);
        // This runs on the title view after ShowTitle has filled it.
        ViewUtils.listAreadyRed(content,tv_item_title);
        ViewUtils.ShowSource(content, tv_source);
        ViewUtils.ShowTime(content, tv_time);
        // It uses the large-image URL, unlike the first-image lookups in the other row holders.
        GlideUtils.loaderImage(mContext,content.getImgUrlBig(),image);
        ViewUtils.ShowCommentAcount(content, commentAcountTV);
        ViewUtils.showTAG(content, tagTV);
    }
}
