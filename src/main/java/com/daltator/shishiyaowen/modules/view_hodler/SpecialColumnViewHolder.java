/*
 * Fills a special-column row from a Content item once xUtils injection has bound the annotated
 * fields. Publish time and title are written straight into their text views with no formatting
 * helper. The first image is loaded with GlideUtils.loaderImage, the raw comment count goes to
 * ViewUtils.commentAcountShow, and the tag goes to ViewUtils.showTAG.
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

public class SpecialColumnViewHolder extends RecyclerView.ViewHolder {


    // 时间
    @ViewInject(R.id.tv_day)
    TextView tv_day;


    @ViewInject(R.id.tv_title)
    TextView titleTV;


    @ViewInject(R.id.iv_photo)
    ImageView photoIV;

    @ViewInject(R.id.tv_tag)
    TextView tagTV;

    @ViewInject(R.id.tv_count_comment)
    TextView commentAcountTV;

    public SpecialColumnViewHolder(View  view) {
        super(view);

        x.view().inject(this, itemView);

    }


    /**
     * Uses only image index 0 and shows the time and title values exactly as the getters return
     * them.
     */
    public void setContent(Content content, Context context) {

        // 时间、题目
        tv_day.setText(content.getPublishTime());
        titleTV.setText(content.getTitle());

        //嵌入图片
        GlideUtils.loaderImage(context, content.getImgUrl(0), photoIV);



        //评论数
        ViewUtils.commentAcountShow(content.getCommentCount(), commentAcountTV);

        //是否有tag
        ViewUtils.showTAG(content, tagTV);



    }

}
