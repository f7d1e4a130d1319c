/*
 * Fills a widescreen activity row from a Content or a HuodongListItem. setContent and setData only
 * pick the matching getters and pass plain values to bind, which does all the view work. For the
 * list item these are the picture URL, the activity name and a status run through parseStatus. A
 * new field therefore goes into bind's parameters and into both callers.
 */
package com.daltator.shishiyaowen.ui.huodong.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.HuodongListItem;
import com.daltator.shishiyaowen.utils.GlideUtils;
import com.daltator.shishiyaowen.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 宽屏活动（huodong_item_widescreen）：大图、标题、时间、地点、状态和参与人数
 */
public class MyViewHolderNorm extends RecyclerView.ViewHolder {

    @ViewInject(R.id.iv_photo)
    private ImageView image;
    @ViewInject(R.id.tv_title)
    private TextView title;
    @ViewInject(R.id.tv_time)
    private TextView time;
    @ViewInject(R.id.tv_address)
    private TextView address;
    @ViewInject(R.id.status)
    private TextView status;
    @ViewInject(R.id.tv_count_comment)
    private TextView partCount;

    public MyViewHolderNorm(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setContent(Content content, Context context) {
        bind(context, content.getImgUrl(), content.getTitle(), content.getStartTime(), content.getEndTime(),
                content.getAddress(), content.getStatus(), content.getParticipantsNumber());
    }

    public void setData(HuodongListItem item, Context context) {
        bind(context, item.getPictureUrl(), item.getActivityName(), item.getStartTime(), item.getEndTime(),
                item.getAddress(), HuoDongViewHolder.parseStatus(item.getStatus()), item.getParticipantsNumber());
    }

    /**
     * Takes plain values so that both sources share one binding. state is the numeric status that
     * statusText expects, and number is the participant count.
     */
    private void bind(Context context, String imgUrl, String name, String start, String end,
                      String place, int state, int number) {
        ViewUtils.setViewRate(image, 16, 9);
        GlideUtils.loaderImage(context, imgUrl, image);
        title.setText(name);
        time.setText(HuoDongViewHolder.timeRange(start, end));
        // A null or empty place hides the address line. The else branch shows it again, because a
        // recycled holder may still be GONE from an earlier item without an address.
        if (TextUtils.isEmpty(place)) {
            address.setVisibility(View.GONE);
        } else {
            address.setVisibility(View.VISIBLE);
            address.setText(place);
        }
        status.setText(HuoDongViewHolder.statusText(state));
        // The count is followed by 人参与, so 12 gives "12人参与". A count of 0 still shows "0人参与"
        // rather than hiding the view.
        partCount.setText(number + "人参与");
    }
}
