/*
 * Binds a gallery row with a title, a publish date cut by Utils.cutDate and up to three pictures.
 * Each picture slot goes through showImage, which hides a slot whose address is empty and loads
 * the others. A gallery with two pictures therefore fills slots one and two and leaves the third
 * blank.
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

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 图集的viewholder：标题和横排的前三张图，没有的图位隐藏
 */
public class ImagesViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.tv_title)
    private TextView title;
    @ViewInject(R.id.image1)
    private ImageView image1;
    @ViewInject(R.id.image2)
    private ImageView image2;
    @ViewInject(R.id.image3)
    private ImageView image3;
    @ViewInject(R.id.tv_time)
    private TextView time;

    public ImagesViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setData(Content content, Context context) {
        title.setText(content.getTitle());
        time.setText(Utils.cutDate(content.getPublishTime()));
        showImage(context, content.getImgUrl(0), image1);
        showImage(context, content.getImgUrl(1), image2);
        showImage(context, content.getImgUrl(2), image3);
    }

    private void showImage(Context context, String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            // INVISIBLE, not GONE, keeps the empty slot's space in the row, so the filled slots do
            // not shift.
            imageView.setVisibility(View.INVISIBLE);
        } else {
            // Made visible again on each bind because a recycled holder may have hidden this slot
            // for an earlier item.
            imageView.setVisibility(View.VISIBLE);
            GlideUtils.loaderImage(context, url, imageView);
        }
    }
}
