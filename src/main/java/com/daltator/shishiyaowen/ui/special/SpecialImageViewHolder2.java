/*
 * Fills one special or collection row from a Content: the title, a shortened publish date, the tag
 * label and a picture loaded with GlideUtils. The xUtils injection in the constructor binds the
 * four view fields, so setData works only on a holder built through that constructor.
 */
package com.daltator.shishiyaowen.ui.special;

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
 * 专题/合辑行（common_special_item、common_special_coum_item）：大图、标题、时间和“专题/专栏”标签
 */
public class SpecialImageViewHolder2 extends RecyclerView.ViewHolder {

    @ViewInject(R.id.iv_photo)
    private ImageView image;
    @ViewInject(R.id.tv_title)
    private TextView title;
    @ViewInject(R.id.tv_day)
    private TextView day;
    @ViewInject(R.id.tv_tag)
    private TextView tag;

    public SpecialImageViewHolder2(View itemView) {
        super(itemView);
        // Fills the @ViewInject fields from itemView; they are null until this runs.
        x.view().inject(this, itemView);
    }

    public void setData(Content content, Context context) {
        title.setText(content.getTitle());
        ViewUtils.listAreadyRed(content, title);
        day.setText(Utils.cutDate(content.getPublishTime()));
        ViewUtils.showTAG(content, tag);
        // The big picture is preferred; lists that only carry the normal one fall back to it.
        String imgUrl = content.getImgUrlBig();
        // isEmpty catches both null and "", so either one triggers the fallback; if the normal URL
        // is empty too, that empty value is what GlideUtils receives.
        if (TextUtils.isEmpty(imgUrl)) {
            imgUrl = content.getImgUrl();
        }
        GlideUtils.loaderImage(context, imgUrl, image);
    }
}
