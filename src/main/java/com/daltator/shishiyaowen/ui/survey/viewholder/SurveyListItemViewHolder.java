/*
 * Binds one survey list row from a Content: xUtils injection in either constructor fills the
 * annotated views, then setContent writes the title, cover image, time range, a status badge and
 * the award marker. The image loader and its display options come from ImageLoaderInterface, since
 * this class declares neither. Status styling reads colors through the Resources kept by the
 * Context constructor, so rows whose status is 1, 2 or 3 need that constructor.
 */
package com.daltator.shishiyaowen.ui.survey.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.utils.ImageLoaderInterface;
import com.daltator.shishiyaowen.utils.ViewUtils;
import com.daltator.shishiyaowen.view.RatioImageView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SurveyListItemViewHolder extends RecyclerView.ViewHolder implements
        ImageLoaderInterface {

    @ViewInject(R.id.tv_ques_title)
    private TextView title;

    @ViewInject(R.id.tv_ques_time)
    private TextView tvTime;

    @ViewInject(R.id.ron_image)
    private RatioImageView image;

    @ViewInject(R.id.tv_ques_state)
    private TextView tvState;

    @ViewInject(R.id.linear_ques_state_bg)
    private LinearLayout linear_ques_state_bg;

    @ViewInject(R.id.que_has_state)
    private TextView tvHasAward;

    private Resources resources;

    public SurveyListItemViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public SurveyListItemViewHolder(View itemView, Context context) {
        super(itemView);
        x.view().inject(this, itemView);
        resources = context.getResources();
    }

    public void setContent(Content content) {
        title.setText(content.getTitle());
        // With no image URL the view's drawable is cleared and a default background is set, so a
        // recycled row does not keep the previous survey's picture.
        if (!TextUtils.isEmpty(content.getImgUrl())) {
            imageLoader.displayImage(content.getImgUrl(), image,
                    optionsXCRex);
        } else {
            image.setImageDrawable(null);
            image.setBackgroundResource(R.mipmap.common_default_round_bg);
        }
        // Joins the two times with a hyphen, e.g. start "A" and end "B" give "A-B"; a null time is
        // appended as the text "null".
        StringBuilder builder = new StringBuilder();
        builder.append(content.getStartTime()).append("-")
                .append(content.getEndTime());
        tvTime.setText(builder.toString());
        // Statuses 1, 2 and 3 pick the red, green and yellow color sets with the labels for about
        // to start, in progress and ended; any other value changes none of these, so the row keeps
        // whatever its previous bind set.
        int status = content.getStatus();
        if (1 == status) {
            ViewUtils.setDrawableBgColor(linear_ques_state_bg, resources.getColor(R.color.no_color),
                    1, resources.getColor(R.color.color_ques_state_bg_red), 0);
            ViewUtils.setDrawableBgColor(tvState, resources.getColor(R.color.no_color),
                    1, resources.getColor(R.color.color_ques_state_bg_red_star), 0);
            tvTime.setTextColor(resources.getColor(R.color.color_ques_red_time));
            tvState.setText("即将开始");
        } else if (2 == status) {
            ViewUtils.setDrawableBgColor(linear_ques_state_bg, resources.getColor(R.color.no_color),
                    1, resources.getColor(R.color.color_ques_state_bg_gree), 0);
            ViewUtils.setDrawableBgColor(tvState, resources.getColor(R.color.no_color),
                    1, resources.getColor(R.color.color_ques_state_bg_gree_star), 0);
            tvTime.setTextColor(resources.getColor(R.color.color_ques_gree_time));
            tvState.setText("正在进行");
        } else if (3 == status) {
            ViewUtils.setDrawableBgColor(linear_ques_state_bg, resources.getColor(R.color.no_color),
                    1, resources.getColor(R.color.color_ques_state_bg_yellow), 0);
            ViewUtils.setDrawableBgColor(tvState, resources.getColor(R.color.no_color),
                    1, resources.getColor(R.color.color_ques_state_bg_yellow_star), 0);
            tvTime.setTextColor(resources.getColor(R.color.color_ques_yellow_time));
            tvState.setText("已经结束");
        }
        // Visibility is set in both branches because holders are reused across rows.
        if (content.isDraw()) {
            tvHasAward.setVisibility(View.VISIBLE);
        } else {
            tvHasAward.setVisibility(View.GONE);
        }
    }
}
