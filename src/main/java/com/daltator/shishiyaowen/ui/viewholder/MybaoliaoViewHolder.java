/*
 * Holds the four views of a news-tip row as public fields, filled by xUtils injection in the
 * constructor. The holder binds no data itself, so its user sets text, image and visibility
 * directly.
 */
package com.daltator.shishiyaowen.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 我的爆料行（mybaoliao_list_item）。NewMybaoliaoListAdapter 直接填这些视图。
 */
public class MybaoliaoViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.tv_title)
    public TextView titleText;
    @ViewInject(R.id.status)
    public TextView typeView;
    @ViewInject(R.id.iv_photo)
    public ImageView imageView;
    @ViewInject(R.id.iv_baoliao_video_tag)
    public ImageView videoIcon;

    public MybaoliaoViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }
}
