/*
 * Binds one article-style feed item: the read, like and comment counts, title, summary, editor
 * name and publish time. It also picks one of two layouts, depending on whether the item has a
 * cover image. With an image, the large-photo row, its own date view and its avatar are shown, and
 * the plain author row is hidden; without one, the reverse. In either layout the visible author
 * area holds the bean as its tag and opens that member's user center when tapped.
 */
package com.daltator.shishiyaowen.ui.medicalcircle.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.medicalcircle.circlebean.CircleBean;
import com.daltator.shishiyaowen.utils.GlideUtils;
import com.daltator.shishiyaowen.utils.ImageLoaderInterface;
import com.daltator.shishiyaowen.utils.Utils;
import com.daltator.shishiyaowen.utils.ViewUtils;
import com.daltator.shishiyaowen.view.RatioImageView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CircleExChangeNewsViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {

    @ViewInject(R.id.tv_look_num)
    private TextView tv_look_num;
    @ViewInject(R.id.tv_zan_num)
    private TextView tv_zan_num;
    @ViewInject(R.id.tv_title)
    private TextView title;
    @ViewInject(R.id.tv_info)
    private TextView tv_info;
    @ViewInject(R.id.tb_photo)
    private TableRow tb_photo;
    /**
     * Views whose names end in _has belong to the layout used when the item has a cover image.
     */
    @ViewInject(R.id.tr_photo_has)
    private TableRow tr_photo_has;
    @ViewInject(R.id.tv_day_time_has)
    private TextView tv_day_time_has;
    @ViewInject(R.id.tv_title_text)
    private TextView tv_title_text;
    @ViewInject(R.id.tv_name_has)
    private TextView tv_name_has;
    @ViewInject(R.id.tv_count_comment)
    private TextView tv_count_comment;
    @ViewInject(R.id.tv_image_photo_has)
    private ImageView tv_image_photo_has;
    @ViewInject(R.id.rel_image_has)
    private RelativeLayout rel_image_has;
    @ViewInject(R.id.iv_photo_has)
    private RatioImageView iv_photo_has;

    /**
     * These views belong to the layout used when the item has no cover image; tb_photo above is
     * that layout's row.
     */
    @ViewInject(R.id.tv_day_time)
    private TextView publish_time;
    @ViewInject(R.id.tv_image_photo)
    private ImageView tv_image_photo;
    @ViewInject(R.id.tv_name)
    private TextView tv_name;
    @ViewInject(R.id.fl_image)
    private FrameLayout fl_image;
    @ViewInject(R.id.iv_photo)
    private RatioImageView iv_photo;
    @ViewInject(R.id.rel_userpb)
    private RelativeLayout rel_userpb;


    public CircleExChangeNewsViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }


    public void setContent(final CircleBean content, final Context mContext) {

        ViewUtils.commentAcountShowCircle(content.getCommentCount(), tv_count_comment);
        tv_look_num.setText(content.getPlayCount()+" "+"阅读");
        tv_zan_num.setText(content.getTopCount()+" "+"点赞");

        String memberResourceUrl = content.getMemberResourceUrl();
         String  imageUrl= content.getImgUrl();
        // A null or empty image URL selects the no-image layout, because TextUtils.isEmpty treats
        // both the same way.
        if(!TextUtils.isEmpty(imageUrl)){

            GlideUtils.loaderHanldeRoundImage(mContext,imageUrl,iv_photo_has,6);
            GlideUtils.loaderCircleCropImagePhoto(mContext,memberResourceUrl,tv_image_photo_has);
            rel_image_has.setVisibility(View.VISIBLE);
            tr_photo_has.setVisibility(View.VISIBLE);
            tv_day_time_has.setVisibility(View.VISIBLE);
            tv_day_time_has.setText(Utils.cutDate( content.getPublishTime()));

            tb_photo.setVisibility(View.GONE);
            // The summary gets three lines beside a cover image and two without one. It is set on
            // every bind because holders are recycled between items of both kinds.
            tv_info.setMaxLines(3);

            // The bean is stored as a tag and read back inside the click, so the listener always
            // opens the member of the item currently bound.
            tr_photo_has.setTag(content);
            tr_photo_has.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CircleBean content = (CircleBean) view.getTag();
                    if(content!=null){
                        OpenHandler.openUserCenterDetailActivity(mContext,content.getMemberId());
                    }
                }
            });

        }else{
            rel_image_has.setVisibility(View.GONE);
            tr_photo_has.setVisibility(View.GONE);
            tv_day_time_has.setVisibility(View.GONE);
            tb_photo.setVisibility(View.VISIBLE);
            publish_time.setText(Utils.cutDate( content.getPublishTime()));

            GlideUtils.loaderCircleCropImagePhoto(mContext,memberResourceUrl,tv_image_photo);
            tv_info.setMaxLines(2);

            rel_userpb.setTag(content);
            // Same lookup as in the image layout, attached to the author row that this layout
            // shows.
            rel_userpb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CircleBean content = (CircleBean) view.getTag();
                    if(content!=null){
                        OpenHandler.openUserCenterDetailActivity(mContext,content.getMemberId());
                    }
                }
            });


        }

        // Title and summary are shown only when they are non-empty and are hidden otherwise, so a
        // recycled holder does not keep text from the previous item.
        if(!TextUtils.isEmpty(content.getTitle())){
            tv_title_text.setText(content.getTitle());
            tv_title_text.setVisibility(View.VISIBLE);

        }else{
            tv_title_text.setVisibility(View.GONE);
        }
        //摘要为空时隐藏
        if (!TextUtils.isEmpty(content.getSummary())) {
            tv_info.setText(content.getSummary());
            tv_info.setVisibility(View.VISIBLE);
        } else {
            tv_info.setVisibility(View.GONE);
        }

        // Both name views are filled whichever layout is visible, so switching layouts on a later
        // bind never shows a stale name.
        tv_name_has.setText(content.getEditorName());
        tv_name.setText(content.getEditorName());
        publish_time.setText(Utils.cutDate(content.getPublishTime()));
    }

}
