/*
 * Shows one category cell. xUtils injects the image and title views into the annotated fields in
 * the constructor. onBind then colors the title according to whether the bean is checked, writes
 * its name and loads its image through GlideUtils.
 */
package com.daltator.shishiyaowen.ui.subcribe_horn.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.ui.subcribe_horn.bean.CategoryBean;
import com.daltator.shishiyaowen.utils.GlideUtils;
import com.daltator.shishiyaowen.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MediaCategoryViewHolder extends RecyclerView.ViewHolder {
    public static final String TAG = MediaCategoryViewHolder.class.getSimpleName();
    @ViewInject(R.id.channel_img)
    private ImageView image_colunm;
    @ViewInject(R.id.channel_title)
    private TextView title_colunm;

    private Context mContext;

    public MediaCategoryViewHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        // The annotated fields stay null until this injection runs, so the holder must be
        // constructed this way before onBind is called.
        x.view().inject(this, itemView);
    }

    public void onBind(CategoryBean bean) {
        // Both branches set a color, so a recycled cell that was checked before does not keep its
        // highlighted title.
        if (bean.isCheck()) {
            ViewUtils.colorTextView(mContext, title_colunm);
        } else {
            title_colunm.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        // Joining with an empty string turns a null name into the text null instead of passing
        // null to setText.
        title_colunm.setText("" + bean.getName());
        String imagePath = bean.getImagePath();
        GlideUtils.loaderImage(mContext, imagePath, image_colunm);
    }
}
