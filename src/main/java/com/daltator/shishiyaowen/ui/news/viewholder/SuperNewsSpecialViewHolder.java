/*
 * Row holder for a special-topic item that shows the title and the large image URL. Its views are
 * injected by xUtils. Each setData call replaces the root click listener with one that opens the
 * bound content through OpenHandler.
 */
package com.daltator.shishiyaowen.ui.news.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.utils.GlideUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 专题的viewholder
 */
public class SuperNewsSpecialViewHolder extends RecyclerView.ViewHolder {


    @ViewInject(R.id.ll_root_view)
    private View ll_root_view;
    @ViewInject(R.id.tv_title)
    private TextView tv_item_title;
    @ViewInject(R.id.tv_day)
    private TextView tv_item_time;
    @ViewInject(R.id.tv_count_comment)
    private TextView commentAcountTV;
    @ViewInject(R.id.iv_photo)
    private ImageView image;

    @ViewInject(R.id.tv_tag)
    private TextView tagTV;

    public SuperNewsSpecialViewHolder(View itemView) {
        super(itemView);

        x.view().inject(this, itemView);
    }

    public void setData(Context mContext, Content mContent) {

        tv_item_title.setText(mContent.getTitle());
        // Loads getImgUrlBig rather than the regular image URL used by the other news holders.
        GlideUtils.loaderImage(mContext, mContent.getImgUrlBig(), image);
        // The listener captures this call's mContent, so after a holder is reused a click opens
        // the most recently bound item.
        ll_root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHandler.openContent(mContext, mContent);
            }
        });
    }

    public void setContent(Content content, Context context) {
    }
}
