/*
 * Fills a text-only recycled news row from a Content, with every field written through ViewUtils:
 * title, read state, source, time, comment count and tag. xUtils injects the five text views in
 * the constructor.
 */
package com.daltator.shishiyaowen.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 无图
 */
public class NoPicViewHolder extends RecyclerView.ViewHolder{
    @ViewInject(R.id.tv_no_pic_title)
    TextView noPicTitleTV;
    @ViewInject(R.id.tv_no_pic_day)
    TextView noPicDayTV;
    @ViewInject(R.id.tv_no_pic_source)
    TextView noPicSourceTV;
    @ViewInject(R.id.tv_no_pic_count_comment)
    TextView noPicCommentAcountTV;
    @ViewInject(R.id.tv_no_pic_tag)
    TextView no_pictagTV;
    public NoPicViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this,itemView);
    }
    public void setContent(Content content, Context context) {
        content.getImgUrl(0);
        content.getTitle();
        content.getPublishTime();

            // The title is set first so that listAreadyRed, on the next line, acts on the same
            // view after it holds the title.
            ViewUtils.ShowTitle(content,noPicTitleTV);
            ViewUtils.listAreadyRed(content,noPicTitleTV);
            ViewUtils.ShowSource(content,noPicSourceTV);
            ViewUtils.ShowTime(content,noPicDayTV);
            ViewUtils.ShowCommentAcount(content,noPicCommentAcountTV);
            ViewUtils.showTAG(content,no_pictagTV);
    }
}
