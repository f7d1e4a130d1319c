/*
 * Binds one activity list row in the blue template. The constructor injects the annotated views
 * from the row, and setData fills them from a HuodongListItem. Time and status text come from
 * HuoDongViewHolder's package-level helpers, so both row types format them the same way.
 */
package com.daltator.shishiyaowen.ui.huodong.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.HuodongListItem;
import com.daltator.shishiyaowen.utils.GlideUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 蓝色模版活动行：图片、名称、时间和状态
 */
public class BlueModelListViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.iv_photo)
    private ImageView image;
    @ViewInject(R.id.tv_title)
    private TextView title;
    @ViewInject(R.id.tv_time)
    private TextView time;
    @ViewInject(R.id.status)
    private TextView status;

    public BlueModelListViewHolder(View itemView) {
        super(itemView);
        // Binds the @ViewInject fields to views inside itemView; setData relies on this having
        // run.
        x.view().inject(this, itemView);
    }

    public void setData(HuodongListItem item, Context context) {
        GlideUtils.loaderImage(context, item.getPictureUrl(), image);
        title.setText(item.getActivityName());
        time.setText(HuoDongViewHolder.timeRange(item.getStartTime(), item.getEndTime()));
        // The status arrives as text; parseStatus turns anything non-numeric into 0, which
        // statusText shows as an empty string.
        status.setText(HuoDongViewHolder.statusText(HuoDongViewHolder.parseStatus(item.getStatus())));
    }
}
