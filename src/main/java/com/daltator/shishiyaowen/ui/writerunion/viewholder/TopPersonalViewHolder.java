/*
 * Shows one author's header, with a circle-cropped photo, name and info text taken from a
 * UnionLeagueHome.AuthorBean. The three views are injected by xUtils in the constructor, and the
 * context kept there is used for image loading.
 */
package com.daltator.shishiyaowen.ui.writerunion.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.ui.writerunion.bean.UnionLeagueHome;
import com.daltator.shishiyaowen.utils.GlideUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TopPersonalViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.iv_photo_top)
    public ImageView iv_photo_top;
    @ViewInject(R.id.iv_username_top)
    public TextView iv_username_top;
    @ViewInject(R.id.iv_info_top)
    public TextView iv_info_top;

    private Context mContext;

    public TopPersonalViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        x.view().inject(this, itemView);
    }

    public void setup(UnionLeagueHome.AuthorBean authorBean) {
        // A null author returns before any view is set, so the header keeps what it showed before.
        if (authorBean == null) {
            return;
        }
        String url = authorBean.getImageUrl();
        // The url is passed even when empty, with no visibility check as in the essay row;
        // GlideUtils decides what shows then.
        GlideUtils.loaderCircleCropImage(mContext, url, iv_photo_top);
        String name = authorBean.getName();
        iv_username_top.setText(name);
        String info = authorBean.getInfo();
        iv_info_top.setText(info);
    }
}
