/*
 * Binds a small live row: the picture, the title, the start time cut by Utils.cutDate, and a
 * status word. It reads the same fields as LiveWithTimeViewHolder but leaves out the participant
 * count and the status tint.
 */
package com.daltator.shishiyaowen.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.utils.GlideUtils;
import com.daltator.shishiyaowen.utils.Utils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 直播列表小图行：左图、标题、开始时间和状态
 */
public class LiveViewListHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.iv_photo)
    private ImageView image;
    @ViewInject(R.id.tv_title)
    private TextView title;
    @ViewInject(R.id.tv_time)
    private TextView startTime;
    @ViewInject(R.id.status)
    private TextView status;

    public LiveViewListHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setData(Content content, Context context) {
        title.setText(content.getTitle());
        // Uses getImgUrl with no index, unlike the gallery rows.
        GlideUtils.loaderImage(context, content.getImgUrl(), image);
        startTime.setText(Utils.cutDate(content.getStartTime()));
        // Uses the shared status mapping, so this row and the wide and timed live rows give each
        // state the same label.
        status.setText(LiveWithTimeViewHolder.statusText(content.getStatus()));
    }
}
