/*
 * Shows a single header image for a special page, loaded with Glide through the context given to
 * the constructor.
 */
package com.daltator.shishiyaowen.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SpecialDetialTopViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.iv_img)
    public ImageView iv_img;
    @ViewInject(R.id.item_view)
    public View item_View;
    private Context context;

    public SpecialDetialTopViewHolder(View itemView, Context context) {
        super(itemView);
        x.view().inject(this, itemView);
        this.context = context;

    }

    public void setup(String imgUrl) {
        // Only a non-empty URL makes item_View visible, sets a 16:9 rate on the image and loads
        // it. An empty or null URL changes nothing, so item_View keeps whatever visibility the
        // layout or an earlier call gave it.
        if (imgUrl != null && !TextUtils.isEmpty(imgUrl)) {
            item_View.setVisibility(View.VISIBLE);
            ViewUtils.setViewRate(iv_img, 16, 9);
            Glide.with(context).load(imgUrl).into(iv_img);
        }
    }

}
