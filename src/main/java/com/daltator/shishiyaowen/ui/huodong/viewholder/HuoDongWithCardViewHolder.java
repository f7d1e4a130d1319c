/*
 * Binds one Content to a card row: the picture through GlideUtils, the title, a time range and a
 * status badge. The time and status texts both come from the static helpers on HuoDongViewHolder.
 */
package com.daltator.shishiyaowen.ui.huodong.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.utils.GlideUtils;
import com.daltator.shishiyaowen.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 卡片式活动（common_active_item / mine_active_item）：16:9 大图，标题，活动时间和状态角标
 */
public class HuoDongWithCardViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.iv_photo)
    private ImageView image;
    @ViewInject(R.id.tv_title)
    private TextView title;
    @ViewInject(R.id.tv_time)
    private TextView time;
    @ViewInject(R.id.status)
    private TextView status;

    public HuoDongWithCardViewHolder(View itemView) {
        super(itemView);
        // Fills the four @ViewInject fields from itemView, so setData can only work after this has
        // run. The holder may then be bound again for other items.
        x.view().inject(this, itemView);
    }

    public void setData(Context context, Content content) {
        // Called with 16 and 9, the 16:9 picture the class comment describes, before the image is
        // loaded into the view.
        ViewUtils.setViewRate(image, 16, 9);
        GlideUtils.loaderImage(context, content.getImgUrl(), image);
        title.setText(content.getTitle());
        time.setText(HuoDongViewHolder.timeRange(content.getStartTime(), content.getEndTime()));
        String text = HuoDongViewHolder.statusText(content.getStatus());
        status.setText(text);
        // An empty status text hides the badge and any other text shows it. Both branches are
        // needed because a recycled holder may still carry GONE from an earlier item.
        status.setVisibility(text.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
