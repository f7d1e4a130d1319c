/*
 * Binds a pinned ("置顶") news row that holds two alternative layouts in one item view. setContent
 * picks the picture layout when the item's first image URL is non-empty and the text-only layout
 * otherwise, then hides the other one. It fills the chosen layout's title, time, source, comment
 * count and a fixed red pinned tag. One click listener, which opens the item through OpenHandler,
 * is attached to both containers.
 */
package com.daltator.shishiyaowen.modules.view_hodler;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.utils.GlideUtils;
import com.daltator.shishiyaowen.utils.Utils;
import com.daltator.shishiyaowen.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TopNewsViewHolder extends RecyclerView.ViewHolder {

    // 有图的置顶
    @ViewInject(R.id.ll_has_pic)
    LinearLayout LL_has_pic;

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


    // 无图的置顶
    @ViewInject(R.id.ll_no_pic)
    LinearLayout LL_no_pic;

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




    public TopNewsViewHolder(View  view) {
        super(view);

        x.view().inject(this, itemView);

    }


    public void setContent(Content content, final Context mContext) {


        // 展示图片
        String imgUrl = content.getImgUrl(0);
        // 标题
        String title = content.getTitle();
        // 显示时间
        String publishTime = content.getPublishTime();
        // 评论数
        content.getCommentCount();

        // TextUtils.isEmpty is true for a null URL as well as an empty one, so either case selects
        // the text-only layout.
        if (TextUtils.isEmpty(imgUrl)) {
            // Both containers get their visibility set in each branch because a recycled holder
            // may still show the layout chosen for its previous item.
            LL_has_pic.setVisibility(View.GONE);
            LL_no_pic.setVisibility(View.VISIBLE);
            //题目
            noPicTitleTV.setText("" + title);
            //题目红色
            ViewUtils.listAreadyRed(content, noPicTitleTV);
            //时间
            noPicDayTV.setText(Utils.cutDate(publishTime));
            // 来源
            ViewUtils.ShowSource(content, noPicSourceTV);
            // 评论次数
            ViewUtils.ShowCommentAcount(content, noPicCommentAcountTV);

            // The tag is not read from the item. It is always the literal pinned label with red
            // text on the pinned-style background, instead of the ViewUtils.showTAG call that the
            // other rows use.
            no_pictagTV.setText("置顶");
            no_pictagTV.setTextColor(mContext.getResources().getColor(R.color.main_red));
            no_pictagTV.setBackgroundResource(R.drawable.shape_corner_top_news_bgwrite_linered);





        } else {
            // Mirror of the text-only branch: the picture layout is shown and the text-only one is
            // removed from layout.
            LL_has_pic.setVisibility(View.VISIBLE);
            LL_no_pic.setVisibility(View.GONE);

            //显示图片
            GlideUtils.loaderGifORImage(mContext, imgUrl, photoIV);
            //题目
            titleTV.setText("" + title);
            //题目红色
            ViewUtils.listAreadyRed(content, titleTV);
            //时间
            dayTV.setText(Utils.cutDate(publishTime));
            // 来源
            ViewUtils.ShowSource(content, sourceTV);
            // 评论次数
            ViewUtils.ShowCommentAcount(content, commentAcountTV);

            // Same fixed pinned tag styling as the text-only branch, applied to the picture
            // layout's tag view.
            tagTV.setText("置顶");
            tagTV.setTextColor(mContext.getResources().getColor(R.color.main_red));
            tagTV.setBackgroundResource(R.drawable.shape_corner_top_news_bgwrite_linered);


        }

        // The listener captures this bind's content. Rebinding replaces it on both containers, so
        // a click opens the item bound last.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                OpenHandler.openContent(mContext, content);

            }
        } ;

        LL_no_pic.setOnClickListener(listener);
        // The hidden container also gets the listener. A GONE view receives no touches, so only
        // the visible layout responds.
        LL_has_pic.setOnClickListener( listener);
    }

}
