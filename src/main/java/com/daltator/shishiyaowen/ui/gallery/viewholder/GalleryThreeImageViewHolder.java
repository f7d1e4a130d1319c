/*
 * Binds one gallery item to a layout with a title, an image-count label, three pictures, a share
 * button and a comment count. Each bind points the share and comment click handlers at the current
 * item and tints the count label's drawable through ViewUtils. It then loads image URLs 0, 1 and 2
 * into the three pictures through GlideUtils.
 */
package com.daltator.shishiyaowen.ui.gallery.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.utils.GlideUtils;
import com.daltator.shishiyaowen.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class GalleryThreeImageViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.gallery_item_title)
    TextView gallery_item_title;//标题
    @ViewInject(R.id.gallery_image_total)
    TextView gallery_image_total;
    @ViewInject(R.id.gallery_image1)
    ImageView gallery_image1;//图集展示的第0图
    @ViewInject(R.id.gallery_image2)
    ImageView gallery_image2;
    @ViewInject(R.id.gallery_image3)
    ImageView gallery_image3;//图集展示的第2图
    @ViewInject(R.id.gallery_share)
    TextView gallery_share;//分享
    @ViewInject(R.id.gallery_comment_total)
    TextView gallery_comment_total;//评论数量

    public GalleryThreeImageViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setContent(Content gallery, Context mContext) {
        // Both handlers are set on each bind because the holder is reused for other items, and
        // each one captures this bind's gallery.
        gallery_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenHandler.openShareDialog(mContext, gallery, 0);
            }
        });
        gallery_comment_total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenHandler.openCommentActivity(mContext, gallery);
            }
        });
        gallery_item_title.setText(gallery.getTitle());
        ViewUtils.setDrawableThemeColor(mContext, gallery_image_total, 2, 80);
        // For example, an item with 12 images shows "12 图".
        gallery_image_total.setText(String.valueOf(gallery.getImgCount()) + " 图");
        // Each picture takes a fixed index, so the item's first three image URLs fill
        // gallery_image1 to gallery_image3 in order.
        GlideUtils.loaderImage(mContext, gallery.getImgUrl(0), gallery_image1);
        GlideUtils.loaderImage(mContext, gallery.getImgUrl(1), gallery_image2);
        GlideUtils.loaderImage(mContext, gallery.getImgUrl(2), gallery_image3);
        // String.valueOf turns the count into text, so setText's resource-id overload is not used.
        gallery_comment_total.setText(String.valueOf(gallery.getCommentCount()));
    }
}
