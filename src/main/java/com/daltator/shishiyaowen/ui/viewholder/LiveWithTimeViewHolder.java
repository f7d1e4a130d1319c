/*
 * Binds a timed live row and owns statusText, the package-level mapping from live status numbers
 * to labels that the other live rows reuse. setData fills the title, cover, start time, status and
 * participant count. It then tints the status label through ViewUtils.setDrawableThemeColor.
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
import com.daltator.shishiyaowen.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 直播（live_list_item_with_time）：封面、标题、开始时间、直播状态和参与人数
 */
public class LiveWithTimeViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.iv_photo)
    private ImageView image;
    @ViewInject(R.id.tv_title)
    private TextView title;
    @ViewInject(R.id.tv_time)
    private TextView startTime;
    @ViewInject(R.id.status)
    private TextView status;
    @ViewInject(R.id.tv_count_comment)
    private TextView partCount;

    public LiveWithTimeViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setData(Context context, Content content) {
        title.setText(content.getTitle());
        GlideUtils.loaderImage(context, content.getImgUrl(), image);
        startTime.setText(Utils.cutDate(content.getStartTime()));
        status.setText(statusText(content.getStatus()));
        // The tint is applied after the text on each bind; the 1 and 6 arguments are passed to
        // ViewUtils as they stand.
        ViewUtils.setDrawableThemeColor(context, status, 1, 6);
        partCount.setText(content.getPartCount() + "人参与");
    }

    /**
     * 直播状态：1 未开始（预告），2 直播中，3 已结束（回顾）；其他值按直播中显示
     */
    static String statusText(int status) {
        // Only 1 and 3 have their own labels, so an unknown value such as 0 or 99 reads as live.
        if (status == 1) {
            return "预告";
        } else if (status == 3) {
            return "回顾";
        }
        return "直播中";
    }
}
