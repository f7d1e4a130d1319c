/*
 * Binds one article row in a RecyclerView list. The constructor uses xUtils injection to fill the
 * view fields from the row layout. setData then writes the title, summary, shortened publish time,
 * source and first image into those views. Each call sets the visibility of the summary and the
 * image itself, so a recycled row that showed them for an earlier item does not keep stale text or
 * a stale picture.
 */
package com.daltator.shishiyaowen.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.utils.GlideUtils;
import com.daltator.shishiyaowen.utils.Utils;
import com.daltator.shishiyaowen.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 普通文章的viewholder：标题、摘要、时间、来源，有图时右侧显示第一张图
 */
public class NewsViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.news_title)
    private TextView title;
    @ViewInject(R.id.news_content)
    private TextView summary;
    @ViewInject(R.id.news_publish_time)
    private TextView publishTime;
    @ViewInject(R.id.tv_source)
    private TextView source;
    @ViewInject(R.id.news_image)
    private ImageView image;

    public NewsViewHolder(View itemView) {
        super(itemView);
        // This must run before setData, because the annotated view fields stay null until
        // injection fills them.
        x.view().inject(this, itemView);
    }

    public void setData(Content content, Context context) {
        title.setText(content.getTitle());
        // 已读的标题变灰
        ViewUtils.listAreadyRed(content, title);
        if (TextUtils.isEmpty(content.getSummary())) {
            summary.setVisibility(View.GONE);
        } else {
            summary.setVisibility(View.VISIBLE);
            summary.setText(content.getSummary());
        }
        publishTime.setText(Utils.cutDate(content.getPublishTime()));
        ViewUtils.ShowSource(content, source);
        // Only the first image url is used. An empty or null url hides the image view and nothing
        // is loaded.
        String imgUrl = content.getImgUrl(0);
        if (TextUtils.isEmpty(imgUrl)) {
            image.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.VISIBLE);
            GlideUtils.loaderImage(context, imgUrl, image);
        }
    }
}
