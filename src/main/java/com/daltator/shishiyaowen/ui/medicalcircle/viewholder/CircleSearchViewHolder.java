/*
 * Fills a search-result row from a CircleBean: reply and like counts, title, editor name and an
 * optional summary. Tapping the avatar opens the user-center page for the editor name.
 */
package com.daltator.shishiyaowen.ui.medicalcircle.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.medicalcircle.circlebean.CircleBean;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CircleSearchViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.tv_info)
    private TextView tv_info;
    @ViewInject(R.id.tv_title_text)
    private TextView tv_title_text;
    @ViewInject(R.id.tv_name)
    private TextView tv_name;
    @ViewInject(R.id.tv_reply_num)
    private TextView tv_reply_num;
    @ViewInject(R.id.tv_zan_num)
    private TextView tv_zan_num;
    @ViewInject(R.id.tv_image_photo)
    private ImageView tv_image_photo;

    public CircleSearchViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setContent(CircleBean data, final Context mContext) {
        int commentCountDetail = data.getCommentCount();
        // The comment count is shown as a raw number followed by "回复".
        tv_reply_num.setText(commentCountDetail + " 回复");
        tv_zan_num.setText(data.getTopCount() + " 点赞");
        tv_title_text.setText(data.getTitle());
        tv_name.setText(data.getEditorName());
        // The summary is hidden when null or empty and made visible again otherwise, because
        // holders are reused.
        if (!TextUtils.isEmpty(data.getSummary())) {
            tv_info.setVisibility(View.VISIBLE);
            tv_info.setText(data.getSummary());
        } else {
            tv_info.setVisibility(View.GONE);
        }
        // The listener reads the bean back from the tag set on each bind; a null tag makes the tap
        // do nothing.
        tv_image_photo.setTag(data);
        tv_image_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CircleBean circleBean = (CircleBean) view.getTag();
                if (circleBean != null) {
                    OpenHandler.openUserCenterAtttionDetailActivity(mContext, circleBean.getEditorName());
                }
            }
        });
    }
}
