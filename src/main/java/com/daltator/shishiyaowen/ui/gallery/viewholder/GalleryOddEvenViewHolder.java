/*
 * Binds one gallery item to a layout with a title, an image-count label and one picture. The label
 * shows the count followed by " 图". The picture loads the item's first image URL through
 * GlideUtils, and its size is set by passing 16 and 9 to ViewUtils.setViewRate.
 */
package com.daltator.shishiyaowen.ui.gallery.viewholder;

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

public class GalleryOddEvenViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.gallery_item_title)
    TextView gallery_item_title;//标题
    @ViewInject(R.id.gallery_image_total)
    TextView gallery_image_total;
    @ViewInject(R.id.gallery_image3)
    ImageView gallery_image3;

    public GalleryOddEvenViewHolder(View itemView) {
        super(itemView);
        // This fills the @ViewInject fields from itemView; they stay null until this runs.
        x.view().inject(this, itemView);
    }

    public void setContent(Context mContext, Content gallery, int templateStyle) {
        gallery_item_title.setText(gallery.getTitle());
        gallery_image_total.setText(String.valueOf(gallery.getImgCount()) + " 图");
        GlideUtils.loaderImage(mContext, gallery.getImgUrl(0), gallery_image3);
        ViewUtils.setViewRate(gallery_image3, 16, 9);
    }
}
