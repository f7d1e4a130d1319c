/*
 * Binds one wide live row: a 16:9 cover, the title, a status word and the participant count. The
 * status text comes from LiveWithTimeViewHolder.statusText, so the live rows label each state the
 * same way.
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
import com.daltator.shishiyaowen.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 首页宽屏直播：16:9 封面，左上角状态，下方标题和参与人数
 */
public class HomeLiveWidescreenViewListHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.iv_photo)
    private ImageView image;
    @ViewInject(R.id.tv_title)
    private TextView title;
    @ViewInject(R.id.status)
    private TextView status;
    @ViewInject(R.id.tv_count_comment)
    private TextView partCount;

    public HomeLiveWidescreenViewListHolder(View itemView) {
        super(itemView);
        // Injection must run here, before setData reads the fields.
        x.view().inject(this, itemView);
    }

    public void setData(Context context, Content content) {
        ViewUtils.setViewRate(image, 16, 9);
        GlideUtils.loaderImage(context, content.getImgUrl(), image);
        title.setText(content.getTitle());
        status.setText(LiveWithTimeViewHolder.statusText(content.getStatus()));
        // String concatenation turns the int into text, e.g. 25 becomes 25人参与, so setText never
        // treats the count as a resource id.
        partCount.setText(content.getPartCount() + "人参与");
    }
}
