/*
 * Binds a Content to a list row that shows a title, a subtitle and an optional image. The image
 * loads through the imageLoader and optionsEmpty members, which are not declared here and so come
 * from ImageLoaderInterface.
 */
package com.daltator.shishiyaowen.ui.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.utils.ImageLoaderInterface;
import com.daltator.shishiyaowen.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ShakeListHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {
    @ViewInject(R.id.tv_shake_title)
    public TextView tvTitle;
    @ViewInject(R.id.tv_shake_info)
    public TextView tvinfo;
    @ViewInject(R.id.iv_shake_image)
    public ImageView ivImage;

    public ShakeListHolder(View itemV) {
        super(itemV);
        x.view().inject(this, itemV);
    }

    public void setData(Content content) {
        tvTitle.setText(content.getTitle());
        tvinfo.setText(content.getSubtitle());
        // When the resource URL is null or empty, the image is set to GONE so it takes no space.
        // Otherwise it is shown, loaded and given a 4:3 rate through ViewUtils.setViewRate.
        if (!TextUtils.isEmpty(content.getResourceUrl())) {
            ivImage.setVisibility(View.VISIBLE);
            imageLoader.displayImage(content.getResourceUrl(), ivImage, optionsEmpty);
            ViewUtils.setViewRate(ivImage, 4, 3);
        } else {
            ivImage.setVisibility(View.GONE);
        }
    }
}
