/*
 * Shows one Content item in a video list row. The constructor fills the annotated view fields from
 * the row layout. setData, run on every bind, writes the title, duration, source, cover image,
 * comment count and tag into those fields, leaving comment-count display to ViewUtils and image
 * loading to GlideUtils.
 */
package com.daltator.shishiyaowen.ui.video.viewholder;

import android.content.Context;
import android.text.TextUtils;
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

/**
 * 视频列表
 */
public class ComVideoViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.tv_title)
    TextView tvTitle;

    @ViewInject(R.id.ad_iv)
    RatioImageView ad_iv;

    @ViewInject(R.id.tv_tag)
    TextView tagTV;

    @ViewInject(R.id.tv_duration)
    TextView durationTV;

    @ViewInject(R.id.tv_source)
    TextView sourceTV;

    @ViewInject(R.id.tv_count_comment)
    TextView countCommentTV;

    public ComVideoViewHolder(View itemView, Context c) {
        super(itemView);
        x.view().inject(this,itemView);
    }

    public void setData(Content bean, Context mContext) {
        String title = bean.getTitle();
        // Concatenating with an empty string makes a null title appear as the text null.
        tvTitle.setText(""+title);
        String duration_time = bean.getDuration();
        durationTV.setText(""+duration_time); // 播放时长
        String imgUrl = bean.getImgUrl();
        String source = bean.getSource();
        if (TextUtils.isEmpty(source)) {
            // INVISIBLE keeps the label's space so the rest of the row does not shift, and a
            // recycled row that showed a source has it hidden again.
            sourceTV.setVisibility(View.INVISIBLE);
        } else {
            sourceTV.setText(source);// 来源
            sourceTV.setVisibility(View.VISIBLE);
        }
        GlideUtils.loaderImage(mContext, imgUrl, ad_iv);

        bean.getPublishTime(); // 发布时间
        int accountcomment = bean.getCommentCount(); // 评论
        ViewUtils.commentAcountShow(accountcomment, countCommentTV);
        ViewUtils.showTAG(bean, tagTV);
    }
}
