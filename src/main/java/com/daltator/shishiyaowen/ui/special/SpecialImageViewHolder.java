/*
 * Binds one Content into a row of a large image and a title, and decides what tapping the image
 * does: it runs the caller's listener if one is given, and otherwise opens the content directly.
 */
package com.daltator.shishiyaowen.ui.special;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.utils.GlideUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 专题图片行：大图和标题。点击时交给传入的监听；传 null 时直接打开该专题。
 */
public class SpecialImageViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.iv_photo)
    private ImageView image;
    @ViewInject(R.id.tv_title)
    private TextView title;

    public SpecialImageViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    /**
     * Only the image receives the listener, so taps elsewhere on the row are not handled here.
     * Each call replaces the previous listener, so a recycled holder opens the content it was last
     * bound to.
     */
    public void setData(final Content content, View.OnClickListener listener, final Context context) {
        title.setText(content.getTitle());
        GlideUtils.loaderImage(context, content.getImgUrl(), image);
        if (listener != null) {
            image.setOnClickListener(listener);
        } else {
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OpenHandler.openContent(context, content);
                }
            });
        }
    }
}
