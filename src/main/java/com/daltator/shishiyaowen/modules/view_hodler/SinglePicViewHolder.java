/*
 * Binds a news item with a single picture into a list row. The constructor fills the annotated
 * view fields through xUtils injection. setContent then passes the item's first image URL to
 * GlideUtils and hands the title, time, source, comment count and tag to ViewUtils helpers, one
 * per view.
 */
package com.daltator.shishiyaowen.modules.view_hodler;

import android.content.Context;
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

public class SinglePicViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.iv_photo)
    public ImageView photoIV;

    @ViewInject(R.id.tv_title)
    TextView titleTV;

    @ViewInject(R.id.tv_day)
    TextView dayTV;

    @ViewInject(R.id.tv_source)
    TextView sourceTV;

    @ViewInject(R.id.tv_count_comment)
    TextView commentAcountTV;


    @ViewInject(R.id.tv_tag)
    TextView tagTV;




    public SinglePicViewHolder(View view) {
        super(view);

        // Injection fills every @ViewInject field from itemView, and setContent uses those fields
        // without null checks, so this must run first.
        x.view().inject(this, itemView);
    }


    /**
     * Runs on each bind and writes every view again, so a recycled row does not keep values from
     * its previous item.
     */
    public void setContent(Content content, Context context) {


        // 展示图片
        String imgUrl = content.getImgUrl(0);
        // 标题
        content.getTitle();
        // 显示时间
        content.getPublishTime();
        // 评论数
        content.getCommentCount();


        //显示图片
        GlideUtils.loaderGifORImage(context, imgUrl, photoIV);
        //标题
        ViewUtils.ShowTitle(content, titleTV);
        //标题红色
        ViewUtils.listAreadyRed(content, titleTV);
        //设置时间
        ViewUtils.ShowTime(content, dayTV);
        //展示来源栏目
        ViewUtils.ShowSource(content, sourceTV);
        // 评论次数
        ViewUtils.ShowCommentAcount(content, commentAcountTV);
        // 添加标签
        ViewUtils.showTAG(content, tagTV);

    }

}
