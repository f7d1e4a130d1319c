/*
 * Fills a news card from a CircleBean and picks one of two layouts by whether the bean has an
 * image URL. With an image, the card shows the rounded picture, an author row with name and date,
 * and a three-line summary. Without one, it shows the text-only author row and a two-line summary.
 * In both layouts a tap on the author row opens the user-center page for the editor name. Title
 * and summary are hidden when empty.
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

public class CircleNewsViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {

    @ViewInject(R.id.iv_photo)
    private RatioImageView iv_photo;
    @ViewInject(R.id.iv_photo_has)
    private RatioImageView iv_photo_has;
    @ViewInject(R.id.tv_image_photo)
    private ImageView tv_image_photo;
    @ViewInject(R.id.tv_image_photo_has)
    private ImageView tv_image_photo_has;
    @ViewInject(R.id.tv_name)
    private TextView tv_name;
    @ViewInject(R.id.tv_count_comment)
    private TextView tv_count_comment;
    @ViewInject(R.id.tv_day_time)
    private TextView publish_time;
    @ViewInject(R.id.tv_info)
    private TextView tv_info;
    @ViewInject(R.id.tv_look_num)
    private TextView tv_look_num;
    @ViewInject(R.id.tv_zan_num)
    private TextView tv_zan_num;
    @ViewInject(R.id.tv_title)
    private TextView title;

    @ViewInject(R.id.rel_userpb)
    private RelativeLayout rel_userpb;
    @ViewInject(R.id.tb_photo)
    private TableRow tb_photo;
    @ViewInject(R.id.fl_image)
    private FrameLayout fl_image;
    @ViewInject(R.id.rel_image_has)
    private RelativeLayout rel_image_has;
    @ViewInject(R.id.tr_photo_has)
    private TableRow tr_photo_has;

    @ViewInject(R.id.tv_name_has)
    private TextView tv_name_has;

    @ViewInject(R.id.tv_day_time_has)
    private TextView tv_day_time_has;

    @ViewInject(R.id.tv_title_text)
    private TextView tv_title_text;


    public CircleNewsViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    /**
     * Every view shown in one layout is explicitly hidden in the other, so a recycled holder never
     * keeps the layout chosen for an earlier item.
     */
    public void setContent(CircleBean data, final Context mContext) {
        ViewUtils.commentAcountShowCircle(data.getCommentCount(), tv_count_comment);
        tv_look_num.setText(data.getPlayCount() + " 阅读");
        tv_zan_num.setText(data.getTopCount() + " 点赞");
        String url = data.getImgUrl();

        // An image URL selects the picture layout: the image is drawn with a corner value of 6 and
        // the text-only author row is hidden.
        if (!TextUtils.isEmpty(url)) {
            GlideUtils.loaderHanldeRoundImage(mContext, url, iv_photo_has, 6);
            GlideUtils.loaderCircleCropImagePhoto(mContext, "", tv_image_photo_has);
            rel_image_has.setVisibility(View.VISIBLE);
            tr_photo_has.setVisibility(View.VISIBLE);
            tv_day_time_has.setVisibility(View.VISIBLE);
            tv_day_time_has.setText(Utils.cutDate(data.getPublishTime()));
            tv_name_has.setText(data.getEditorName());
            tb_photo.setVisibility(View.GONE);
            tv_info.setMaxLines(3);
            // The listener reads the bean from the tag, so it follows whatever data this row was
            // last bound to; a null tag makes the tap do nothing.
            tr_photo_has.setTag(data);
            tr_photo_has.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CircleBean circleBean = (CircleBean) view.getTag();
                    if (circleBean != null) {
                        OpenHandler.openUserCenterAtttionDetailActivity(mContext, circleBean.getEditorName());
                    }
                }
            });
        } else {
            rel_image_has.setVisibility(View.GONE);
            tr_photo_has.setVisibility(View.GONE);
            tv_day_time_has.setVisibility(View.GONE);
            // The text-only layout fills its own name and date views; the picture layout's views
            // are hidden, so they are left unset here.
            tv_name.setText(data.getEditorName());
            tb_photo.setVisibility(View.VISIBLE);
            publish_time.setText(Utils.cutDate(data.getPublishTime()));
            // Two lines here against three in the picture layout; the limit is set on every bind
            // because recycled holders keep the last value.
            tv_info.setMaxLines(2);
            GlideUtils.loaderCircleCropImagePhoto(mContext, "", tv_image_photo);
            rel_userpb.setTag(data);
            rel_userpb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CircleBean circleBean = (CircleBean) view.getTag();
                    if (circleBean != null) {
                        OpenHandler.openUserCenterAtttionDetailActivity(mContext, circleBean.getEditorName());
                    }
                }
            });
        }

        // Both title and summary are set visible or gone on each bind, so an empty field never
        // shows text left over from a previous item.
        if (!TextUtils.isEmpty(data.getTitle())) {
            tv_title_text.setText(data.getTitle());
            tv_title_text.setVisibility(View.VISIBLE);
        } else {
            tv_title_text.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getSummary())) {
            tv_info.setText(data.getSummary());
            tv_info.setVisibility(View.VISIBLE);
        } else {
            tv_info.setVisibility(View.GONE);
        }
    }
}
