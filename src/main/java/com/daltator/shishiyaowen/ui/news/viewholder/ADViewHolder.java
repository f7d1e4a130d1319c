/*
 * Row holder for an ad that only loads the content's image URL into ad_iv through GlideUtils.
 * xUtils injects the annotated views in the constructor, so the views are set before either bind
 * method runs. setData and setDataHome load the image in the same way.
 */
package com.daltator.shishiyaowen.ui.news.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.utils.GlideUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ADViewHolder extends RecyclerView.ViewHolder {
    public ADViewHolder(View item) {
        super(item);
        x.view().inject(this, item);
    }

    @ViewInject(R.id.ad_icon)
    TextView adIconTV;
    @ViewInject(R.id.ad_iv)
    ImageView ad_iv;
    private Content data;

    public void setData(Content data, Context mContext) {
        GlideUtils.loaderImage(mContext, data.getImgUrl(), ad_iv);
    }

    public void setDataHome(Content data, Context mContext) {

        GlideUtils.loaderImage(mContext, data.getImgUrl(), ad_iv);
    }
}
