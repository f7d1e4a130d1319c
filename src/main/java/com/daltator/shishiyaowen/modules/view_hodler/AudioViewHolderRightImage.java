/*
 * Fills a recycled list row from a Content using one of two alternative layouts: a picture row
 * when the first image URL is non-empty, otherwise a text-only row. xUtils fills the view fields
 * in the constructor, so setContent depends on that injection. Each branch shows its own layout,
 * hides the other one, and fills only its own title, date, tag, pinned marker and source views.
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
import com.daltator.shishiyaowen.utils.GlideUtils;
import com.daltator.shishiyaowen.utils.Utils;
import com.daltator.shishiyaowen.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 右侧图片或者无图片
 */
public class AudioViewHolderRightImage extends RecyclerView.ViewHolder{
    @ViewInject(R.id.iv_photo)
    ImageView photoIV;
    @ViewInject(R.id.tv_title)
    TextView titleTV;
    @ViewInject(R.id.tv_day)
    TextView dayTV;
    @ViewInject(R.id.tv_count_comment)
    TextView commentAcountTV;
    @ViewInject(R.id.tv_source)
    TextView tv_source;//有图
    @ViewInject(R.id.tv_type)
    TextView tv_type;//有图
    @ViewInject(R.id.tv_tag)
    TextView tagTV;//有图
    @ViewInject(R.id.tv_no_pic_tag)//无图
    TextView no_pictagTV;
    @ViewInject(R.id.tv_no_pic_type)//无图
    TextView no_picType;
    @ViewInject(R.id.tv_duration)
    TextView durationTV;
    @ViewInject(R.id.ll_no_pic)
    LinearLayout LL_no_pic;
    @ViewInject(R.id.ll_has_pic)
    LinearLayout LL_has_pic;
    @ViewInject(R.id.tv_no_pic_title)
    TextView noPicTitleTV;
    @ViewInject(R.id.tv_no_pic_day)
    TextView noPicDayTV;
    @ViewInject(R.id.tv_no_pic_source)
    TextView tv_no_pic_source;
    @ViewInject(R.id.tv_no_pic_count_comment)
    TextView noPicCommentAcountTV;

    public AudioViewHolderRightImage(View itemView) {
        super(itemView);
        x.view().inject(this,itemView);
    }

    public void setContent(Content content, Context context) {
        // The first image URL alone decides which of the two layouts is used.
        String imgUrl= content.getImgUrl(0);
        String title= content.getTitle();
        String publishTime= content.getPublishTime();
        content.getCommentCount();
        content.getDuration();
        // A value of 1 shows the pinned marker in whichever layout is active.
        int stickStatus = content.getStickStatus();//是否置顶
        //无图
        if(TextUtils.isEmpty(imgUrl)){
            // Both layouts get an explicit visibility on every bind, because a recycled holder may
            // still show the layout from its previous item.
            LL_has_pic.setVisibility(View.GONE);
            LL_no_pic.setVisibility(View.VISIBLE);
            // Concatenating with "" never passes null to setText, but a null title is shown as the
            // text "null".
            noPicTitleTV.setText(""+title);
            noPicDayTV.setText(Utils.cutDate(publishTime));
            //标签
            ViewUtils.showTAG(content,no_pictagTV);
            // Only stickStatus 1 shows the marker; any other value hides it, so a recycled row
            // never keeps a stale marker.
            if(stickStatus==1){
                no_picType.setVisibility(View.VISIBLE);
            }else{
                no_picType.setVisibility(View.GONE);
            }
            ViewUtils.ShowSource(content,tv_no_pic_source);

        }//有图
        else{
            LL_has_pic.setVisibility(View.VISIBLE);
            LL_no_pic.setVisibility(View.GONE);
            // The image is loaded only in this branch; in the text-only branch photoIV sits inside
            // the hidden layout.
            GlideUtils.loaderImage(context,imgUrl,photoIV);
            titleTV.setText(""+title);
            dayTV.setText(Utils.cutDate(publishTime));
            //标签
            ViewUtils.showTAG(content,tagTV);
            if(stickStatus==1){
                tv_type.setVisibility(View.VISIBLE);
            }else{
                tv_type.setVisibility(View.GONE);
            }
            ViewUtils.ShowSource(content,tv_source);
        }
    }
}
