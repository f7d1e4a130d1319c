/*
 * Fills a recycled news row with either a picture layout or a text-only layout, chosen by whether
 * the first image URL is empty. xUtils injects the views in the constructor. Each branch shows its
 * own layout, hides the other, and fills its own title, read state, date, source, comment count
 * and tag views through ViewUtils, so the two branches set the same kinds of data on separate
 * views. Pictures are loaded with the GIF-capable GlideUtils loader.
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
import com.daltator.shishiyaowen.ui.news.SuperNewBean;
import com.daltator.shishiyaowen.utils.GlideUtils;
import com.daltator.shishiyaowen.utils.Utils;
import com.daltator.shishiyaowen.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NewsHotViewHolder extends RecyclerView.ViewHolder {
    /**
     * This is public so that code outside the holder can reach the image view.
     */
    @ViewInject(R.id.iv_photo)
    public ImageView photoIV;
    @ViewInject(R.id.tv_title)
    TextView titleTV;
    @ViewInject(R.id.tv_day)
    TextView dayTV;
    @ViewInject(R.id.tv_source)
    TextView sourceTV;

    @ViewInject(R.id.tv_tag)
    TextView tagTV;//标签

    @ViewInject(R.id.tv_count_comment)
    TextView commentAcountTV;


    @ViewInject(R.id.ll_no_pic)
    LinearLayout LL_no_pic;

    @ViewInject(R.id.ll_has_pic)
    LinearLayout LL_has_pic;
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
    public NewsHotViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

 public void setContent(SuperNewBean superNewBean, Context context){};

    public void setContent(Content content, Context context) {
        // An empty or null first image URL selects the text-only layout.
        String imgUrl= content.getImgUrl(0);
        String title= content.getTitle();
        String publishTime= content.getPublishTime();
        content.getCommentCount();
        //无图
        if(TextUtils.isEmpty(imgUrl)){
            // Both layouts get an explicit visibility so a recycled row never shows the previous
            // item's layout.
            LL_has_pic.setVisibility(View.GONE);
            LL_no_pic.setVisibility(View.VISIBLE);
            noPicTitleTV.setText(""+title);
            // This runs after the title text is set, on the same view.
            ViewUtils.listAreadyRed(content,noPicTitleTV);
            noPicDayTV.setText(Utils.cutDate(publishTime));
            ViewUtils.ShowSource(content,noPicSourceTV);
            ViewUtils.ShowCommentAcount(content,noPicCommentAcountTV);
            //标签
            ViewUtils.showTAG(content,no_pictagTV);
        }//有图
        else{
            LL_has_pic.setVisibility(View.VISIBLE);
            LL_no_pic.setVisibility(View.GONE);
            // The picture is loaded only in this branch, with the GIF-capable loader.
            GlideUtils.loaderGifORImage(context,imgUrl,photoIV);
            titleTV.setText(""+title);
            ViewUtils.listAreadyRed(content,titleTV);
            dayTV.setText(Utils.cutDate(publishTime));
            ViewUtils.ShowSource(content,sourceTV);
            ViewUtils.ShowCommentAcount(content,commentAcountTV);
            //标签
            ViewUtils.showTAG(content,tagTV);
        }
    }
}
