/*
 * Binds one gallery row: the title, the first picture in a box set to 16:9, the picture count with
 * a 图 suffix, and the comment count. Views are found by xUtils injection in the constructor, so
 * setContent works only after that has run.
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
 * 图集大图的viewholder：标题、第一张图（16:9）和图片张数
 */
public class GalleryViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.gallery_item_title)
    private TextView title;
    @ViewInject(R.id.gallery_image1)
    private ImageView image;
    @ViewInject(R.id.gallery_image_total)
    private TextView imageTotal;
    @ViewInject(R.id.gallery_comment_total)
    private TextView commentTotal;

    public GalleryViewHolder(View itemView) {
        super(itemView);
        // Fills the annotated fields from itemView; without this call every field stays null.
        x.view().inject(this, itemView);
    }

    public void setContent(Content content, Context context) {
        title.setText(content.getTitle());
        ViewUtils.setViewRate(image, 16, 9);
        GlideUtils.loaderImage(context, content.getImgUrl(0), image);
        // String.valueOf keeps setText from reading the count as a resource id.
        imageTotal.setText(String.valueOf(content.getImgCount()) + " 图");
        // The comment count gets no suffix, unlike the picture count above.
        commentTotal.setText(String.valueOf(content.getCommentCount()));
    }
}
