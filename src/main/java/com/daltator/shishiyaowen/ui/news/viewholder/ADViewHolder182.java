/*
 * Row holder for an ad with a title and one image in a RatioImageView, with views injected by
 * xUtils in the constructor. setData prefers the first entry of the content's image list and falls
 * back to the content's own image URL.
 */
package com.daltator.shishiyaowen.ui.news.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.Image;
import com.daltator.shishiyaowen.utils.GlideUtils;
import com.daltator.shishiyaowen.view.RatioImageView;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ADViewHolder182 extends RecyclerView.ViewHolder {
    public ADViewHolder182(View item) {
        super(item);
        x.view().inject(this, item);
    }

    @ViewInject(R.id.ad_icon)
    TextView adTv;
    @ViewInject(R.id.ad_iv)
    RatioImageView ad_iv;
    @ViewInject(R.id.tv_title)
    TextView tvTitle;

    public void setData(Content data, Context mContext) {

        tvTitle.setText("" + data.getTitle());

        List<Image> lists = data.getImages();
        // If images holds, for example, two entries, the first one's URL is used. A null or empty
        // list falls back to getImgUrl().
        if (lists != null && lists.size() > 0) {
            GlideUtils.loaderImage(mContext, lists.get(0).getImgUrl(), ad_iv);
        } else {
            GlideUtils.loaderImage(mContext, data.getImgUrl(), ad_iv);
        }

    }
}
