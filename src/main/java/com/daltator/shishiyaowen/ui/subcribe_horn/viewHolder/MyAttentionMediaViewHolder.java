/*
 * Binds a followed media's name and circular avatar into a cell whose views xUtils injects at
 * construction.
 */
package com.daltator.shishiyaowen.ui.subcribe_horn.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.ui.subcribe_horn.bean.MeidaListBean;
import com.daltator.shishiyaowen.utils.GlideUtils;
import com.daltator.shishiyaowen.view.CircleImageView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MyAttentionMediaViewHolder extends RecyclerView.ViewHolder {
    public static final String TAG = MyAttentionMediaViewHolder.class.getSimpleName();
    @ViewInject(R.id.channel_img)
    private CircleImageView image_colunm;
    @ViewInject(R.id.channel_title)
    private TextView title_colunm;

    private Context mContext;

    public MyAttentionMediaViewHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        x.view().inject(this, itemView);
    }

    public void onBind(MeidaListBean content) {
        title_colunm.setText("" + content.getName());
        String lconImagePath = content.getLconImagePath();
        // The tag holds the last loaded path, so binding the same media again skips the Glide
        // load. A null path throws at equals.
        if (!lconImagePath.equals(image_colunm.getTag(R.id.channel_img))) {
            // The image view's own context is used for loading, not the mContext stored in the
            // constructor.
            GlideUtils.loaderGlideCircleImageIC(image_colunm.getContext(), lconImagePath,image_colunm);
            image_colunm.setTag(R.id.channel_img, lconImagePath);
        }
    }
}
