/*
 * Row holder for an ad with an image, a title and a tag. The annotated views are injected by
 * xUtils in the constructor. setData fills all three views, while setDataHome loads only the
 * image.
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
import com.daltator.shishiyaowen.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ADViewHolder1 extends RecyclerView.ViewHolder {
    public ADViewHolder1(View item) {
        super(item);
        x.view().inject(this, item);
    }

    @ViewInject(R.id.ad_title)
    TextView titleTV;
    @ViewInject(R.id.ad_iv)
    ImageView ad_iv;
    @ViewInject(R.id.tv_tag)
    TextView tagTV;

    public void setData(Content data, Context mContext) {
        GlideUtils.loaderImage(mContext, data.getImgUrl(), ad_iv);
        // String concatenation turns a null title into the literal text "null" instead of an empty
        // view.
        titleTV.setText("" + data.getTitle());
        // ViewUtils.showTAG decides from the content how tagTV is filled.
        ViewUtils.showTAG(data, tagTV);
    }

    public void setDataHome(Content data, Context mContext) {

        // The title and tag are not touched here, so a reused holder keeps whatever it showed from
        // an earlier setData.
        GlideUtils.loaderImage(mContext, data.getImgUrl(), ad_iv);
    }
}
