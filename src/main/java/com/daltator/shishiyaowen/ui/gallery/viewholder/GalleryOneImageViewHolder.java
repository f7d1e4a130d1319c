/*
 * Binds one gallery item to a layout with a title, one large picture loaded through GlideUtils, an
 * image-count label and a comment count. Tapping the comment count opens the comment screen for
 * that item.
 */
package com.daltator.shishiyaowen.ui.gallery.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.utils.GlideUtils;
import com.daltator.shishiyaowen.view.RatioImageView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class GalleryOneImageViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.gallery_item_title)
    TextView gallery_item_title;//标题
    @ViewInject(R.id.gallery_item_pic)
    RatioImageView gallery_item_pic;
    @ViewInject(R.id.gallery_comment_total)
    TextView gallery_comment_total;//评论数量
    @ViewInject(R.id.gallery_image_total)
    TextView gallery_image_total;

    public GalleryOneImageViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setContent(Content content, Context mContext) {
        // The listener is set on every bind because holders are reused. It captures this bind's
        // content, so a tap opens comments for the item currently shown.
        gallery_comment_total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenHandler.openCommentActivity(mContext, content);
            }
        });

        gallery_item_title.setText(content.getTitle());
        gallery_image_total.setText(content.getImgCount() + " 图");
        // String concatenation turns the count into text. If the count is an int, passing it
        // directly would pick the setText overload that takes a string resource id.
        gallery_comment_total.setText(content.getCommentCount() + "");
        GlideUtils.loaderImage(mContext, content.getImgUrlBig(), gallery_item_pic);
    }
}
