/*
 * Binds one audio Content to a recycled list row. It sets the title, which ViewUtils.listAreadyRed
 * is also given, the date cut by Utils.cutDate, the image at index 0 and an optional duration.
 */
package com.daltator.shishiyaowen.ui.audio.viewholder;

import android.content.Context;
import android.text.TextUtils;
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
 * 音频（左图）：封面、标题、发布时间和时长
 */
public class AudioViewHolderSimpleLeft extends RecyclerView.ViewHolder {

    @ViewInject(R.id.iv_photo)
    private ImageView photo;
    @ViewInject(R.id.tv_title)
    private TextView title;
    @ViewInject(R.id.tv_day)
    private TextView day;
    @ViewInject(R.id.tv_duration)
    private TextView duration;

    public AudioViewHolderSimpleLeft(View itemView) {
        super(itemView);
        // xUtils fills the @ViewInject fields from itemView here; they are null before this call.
        x.view().inject(this, itemView);
    }

    public void setData(Context context, Content content) {
        title.setText(content.getTitle());
        ViewUtils.listAreadyRed(content, title);
        day.setText(Utils.cutDate(content.getPublishTime()));
        GlideUtils.loaderImage(context, content.getImgUrl(0), photo);
        // A null or empty duration hides the view. The else branch makes it visible again because
        // a recycled holder may have hidden it for an earlier row.
        if (TextUtils.isEmpty(content.getDuration())) {
            duration.setVisibility(View.GONE);
        } else {
            duration.setVisibility(View.VISIBLE);
            duration.setText(content.getDuration());
        }
    }
}
