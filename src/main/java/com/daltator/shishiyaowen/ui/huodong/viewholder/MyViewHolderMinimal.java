/*
 * Fills a text-only activity row from either of two sources: a Content through setContent, or a
 * HuodongListItem through setData. Both paths format the time and status with the same
 * HuoDongViewHolder helpers, so the two sources read the same on screen.
 */
package com.daltator.shishiyaowen.ui.huodong.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.HuodongListItem;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 简洁活动行（huodong_item_simple_layout）：只有标题、时间和状态，无图
 */
public class MyViewHolderMinimal extends RecyclerView.ViewHolder {

    @ViewInject(R.id.tv_title)
    private TextView title;
    @ViewInject(R.id.tv_time)
    private TextView time;
    @ViewInject(R.id.status)
    private TextView status;

    public MyViewHolderMinimal(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setContent(Content content, Context context) {
        title.setText(content.getTitle());
        time.setText(HuoDongViewHolder.timeRange(content.getStartTime(), content.getEndTime()));
        status.setText(HuoDongViewHolder.statusText(content.getStatus()));
    }

    public void setData(HuodongListItem item, Context context) {
        title.setText(item.getActivityName());
        time.setText(HuoDongViewHolder.timeRange(item.getStartTime(), item.getEndTime()));
        // The list item's raw status goes through parseStatus first, because statusText takes the
        // numeric form that Content already carries. Every HuodongListItem binding here converts
        // it the same way.
        status.setText(HuoDongViewHolder.statusText(HuoDongViewHolder.parseStatus(item.getStatus())));
    }
}
