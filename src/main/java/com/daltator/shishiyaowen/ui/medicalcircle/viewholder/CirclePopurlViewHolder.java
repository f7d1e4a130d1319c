/*
 * Fills one row of a ranked "popular" list from a CircleBean: date, author, an optional rounded
 * image and the title. Rows at positions 0–9 get a rank badge in front of the title. The badge is
 * drawn by a CircleLeftNumVerticalImageSpan over a two-digit index string, and its drawable is
 * scaled to a 16dp height. Tapping the avatar opens a user center chosen by the bean's category
 * type.
 */
package com.daltator.shishiyaowen.ui.medicalcircle.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.medicalcircle.circlebean.CircleBean;
import com.daltator.shishiyaowen.utils.CircleLeftNumVerticalImageSpan;
import com.daltator.shishiyaowen.utils.GlideUtils;
import com.daltator.shishiyaowen.utils.Utils;
import com.daltator.shishiyaowen.view.EllipsizeTextView;
import com.daltator.shishiyaowen.view.SquareView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CirclePopurlViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.tv_title)
    private EllipsizeTextView tvTitle;
    @ViewInject(R.id.iv_photo)
    private ImageView iv_photo;
    @ViewInject(R.id.tv_image_photo)
    private ImageView tv_image_photo;
    @ViewInject(R.id.tv_name)
    private TextView tv_name;
    @ViewInject(R.id.tv_day_time)
    private TextView tv_day_time;
    @ViewInject(R.id.square_view)
    private SquareView square_view;
    /**
     * Stored on each bind so the avatar click listener, an inner class, has a context to open
     * pages with.
     */
    private Context context;
    public CirclePopurlViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }
    public void setContent(CircleBean data, Context mContext, int position){
        context = mContext;
        tv_day_time.setText(data.getPublishTime());
        tv_name.setText(data.getEditorName());
        String url = data.getImgUrl();
        if (!TextUtils.isEmpty(url)) {
            GlideUtils.loaderHanldeRoundImage(mContext, url, iv_photo, 6);
            square_view.setVisibility(View.VISIBLE);
        } else {
            square_view.setVisibility(View.GONE);
        }
        // The drawable's intrinsic size gives the width-to-height ratio used to scale the badge
        // below.
        Drawable bgDrawable = mContext.getResources().getDrawable(R.mipmap.icon_purpel_bg_left_hot);
        float bgDrawableWidth = bgDrawable.getIntrinsicWidth();
        float bgDrawableHeight = bgDrawable.getIntrinsicHeight();
        // Positions above 9 (rank 11 onward) show the plain title with no badge.
        if (position >9) {
            tvTitle.setText(data.getTitle());
        } else {
            // The first ten items get a rank badge in front of the title
            String indexStr = dataLong(position + 1);
            CircleLeftNumVerticalImageSpan imageSpan;
            String titleStr = "  " + data.getTitle();
            float bgWidth;
            // The badge is scaled to a 16dp height with the same aspect ratio. Example: an
            // intrinsic size of 120×60 px with 16dp = 48 px gives scale 1.25 and bounds of 96×48.
            float height = Utils.dip2px(mContext, 16.0F);
            float scale = bgDrawableHeight / height;
            bgWidth = bgDrawableWidth / scale;
            bgDrawable.setBounds(0, 0, (int) bgWidth, (int) height);
            imageSpan = new CircleLeftNumVerticalImageSpan(bgDrawable);
            imageSpan.setDrawableBg(bgDrawable, indexStr);

            // The span covers only the index characters, so the badge is drawn in their place. The
            // title, with two leading spaces as a gap, is appended after the span.
            SpannableStringBuilder spanStr = new SpannableStringBuilder(indexStr);
            spanStr.setSpan(imageSpan, 0, spanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTitle.setText(spanStr);
            tvTitle.append(titleStr);
        }
        tv_image_photo.setTag(data);
        tv_image_photo.setOnClickListener(new OnClickPhotoUserCenter());
    }
    /**
     * Pads single-digit ranks to two characters so every badge shows two digits: 5 gives "05", 10
     * gives "10".
     */
    public String dataLong(int index) {
        if (index >= 10) {
            return String.valueOf(index);
        } else {
            return "0" + String.valueOf(index);
        }
    }

    /**
     * Category 1 opens the user center by editor name and category 2 by member id; any other
     * category or a null tag does nothing.
     */
    private class OnClickPhotoUserCenter implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            CircleBean circleBean = (CircleBean) view.getTag();
            if (circleBean != null) {
                if (circleBean.getCategoryType() == 1) {
                    OpenHandler.openUserCenterAtttionDetailActivity(context, circleBean.getEditorName());
                } else if (circleBean.getCategoryType() == 2) {
                    OpenHandler.openUserCenterDetailActivity(context, circleBean.getMemberId());
                }

            }
        }
    }
}
