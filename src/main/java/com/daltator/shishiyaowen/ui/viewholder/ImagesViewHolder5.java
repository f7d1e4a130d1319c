/*
 * Binds a photo-set row: the title with a read state set by ViewUtils, the publish date, source
 * and tag labels, one large and two small pictures, and the picture count. The large picture is
 * always loaded. The two small ones pass through showImage and vanish when their address is empty.
 */
package com.daltator.shishiyaowen.ui.viewholder;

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
 * 组图（base_photoset_item5）：标题，一张大图加两张小图，右下角显示图片张数
 */
public class ImagesViewHolder5 extends RecyclerView.ViewHolder {

    @ViewInject(R.id.tv_title)
    private TextView title;
    @ViewInject(R.id.image1)
    private ImageView image1;
    @ViewInject(R.id.image2)
    private ImageView image2;
    @ViewInject(R.id.image3)
    private ImageView image3;
    @ViewInject(R.id.gallery_image_total)
    private TextView imageTotal;
    @ViewInject(R.id.tv_day)
    private TextView day;
    @ViewInject(R.id.tv_source)
    private TextView source;
    @ViewInject(R.id.tv_tag)
    private TextView tag;

    public ImagesViewHolder5(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setData(Content content, Context context) {
        title.setText(content.getTitle());
        ViewUtils.listAreadyRed(content, title);
        day.setText(Utils.cutDate(content.getPublishTime()));
        ViewUtils.ShowSource(content, source);
        ViewUtils.showTAG(content, tag);
        // The large slot skips the empty check, so it is always loaded and never hidden by this
        // holder.
        GlideUtils.loaderImage(context, content.getImgUrl(0), image1);
        showImage(context, content.getImgUrl(1), image2);
        showImage(context, content.getImgUrl(2), image3);
        // Example: 8 pictures shows 8 图; String.valueOf keeps setText(int) from reading the count
        // as a resource id.
        imageTotal.setText(String.valueOf(content.getImgCount()) + " 图");
    }

    private void showImage(Context context, String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            // GONE, not INVISIBLE as in ImagesViewHolder, gives the slot's space to its
            // neighbours.
            imageView.setVisibility(View.GONE);
        } else {
            // Reset to visible because a recycled holder may still carry GONE from an earlier
            // item.
            imageView.setVisibility(View.VISIBLE);
            GlideUtils.loaderImage(context, url, imageView);
        }
    }
}
