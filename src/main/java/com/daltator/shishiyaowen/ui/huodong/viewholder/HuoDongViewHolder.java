/*
 * Binds one activity row from either a Content or a HuodongListItem, filling image, title, time
 * range and a status line. The row's context and the usercenter flag are fixed at construction.
 * The flag affects only the HuodongListItem path, which then shows the sign-up review result
 * instead of the activity status. The static helpers format time and status and are shared with
 * BlueModelListViewHolder in the same package.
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
import com.daltator.shishiyaowen.utils.Utils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 活动行（item_userhuodong）：图片、名称、活动时间和状态。来自个人中心时状态一栏显示报名审核结果。
 */
public class HuoDongViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.iv_photo)
    private ImageView image;
    @ViewInject(R.id.tv_title)
    private TextView title;
    @ViewInject(R.id.tv_time)
    private TextView time;
    @ViewInject(R.id.status)
    private TextView status;

    private Context context;
    /**
     * When true, setData(HuodongListItem) shows the sign-up review result in the status slot.
     */
    private boolean isFromUsercenter;

    public HuoDongViewHolder(View itemView, boolean isFromUsercenter) {
        super(itemView);
        this.context = itemView.getContext();
        this.isFromUsercenter = isFromUsercenter;
        x.view().inject(this, itemView);
    }

    /**
     * Content already carries a numeric status, so no parsing is needed here; unknown codes give
     * an empty status.
     */
    public void setData(Content content) {
        title.setText(content.getTitle());
        GlideUtils.loaderImage(context, content.getImgUrl(), image);
        time.setText(timeRange(content.getStartTime(), content.getEndTime()));
        status.setText(statusText(content.getStatus()));
    }

    /**
     * Loads the image with the context passed in, not the one taken from itemView.
     */
    public void setData(HuodongListItem item, Context context) {
        title.setText(item.getActivityName());
        GlideUtils.loaderImage(context, item.getPictureUrl(), image);
        time.setText(timeRange(item.getStartTime(), item.getEndTime()));
        if (isFromUsercenter) {
            status.setText(checkStatusText(item.getCheckStatus()));
        } else {
            status.setText(statusText(parseStatus(item.getStatus())));
        }
    }

    /**
     * "start 至 end"; a missing end gives the start alone.
     */
    static String timeRange(String start, String end) {
        // An empty or null end yields only the cut start date. Otherwise both dates are cut and
        // joined with " 至 ".
        if (TextUtils.isEmpty(end)) {
            return Utils.cutDate(start);
        }
        return Utils.cutDate(start) + " 至 " + Utils.cutDate(end);
    }

    /**
     * 活动状态：1 未开始，2 进行中，3 已结束
     */
    static String statusText(int status) {
        if (status == 1) {
            return "未开始";
        } else if (status == 2) {
            return "进行中";
        } else if (status == 3) {
            return "已结束";
        }
        // Any other code, including the 0 from parseStatus, yields an empty string.
        return "";
    }

    /**
     * HuodongListItem keeps the status as text; anything that is not a number counts as unknown.
     */
    static int parseStatus(String status) {
        try {
            // For example "2" gives 2, while null, "" or " 2" throw and give 0.
            return Integer.parseInt(status);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 报名审核状态：0 待审核，1 审核通过，2 审核未通过
     */
    static String checkStatusText(int checkStatus) {
        if (checkStatus == 1) {
            return "审核通过";
        } else if (checkStatus == 2) {
            return "审核未通过";
        }
        // 0, and any code other than 1 or 2, falls through to 待审核.
        return "待审核";
    }
}
