/*
 * Binds a one-line hot-news row. setContent converts only the first list entry to a Content
 * through SwitchUtils, shows its title, and makes the root view open that item through
 * OpenHandler.
 */
package com.daltator.shishiyaowen.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.news.SuperNewBean;
import com.daltator.shishiyaowen.ui.news.SwitchUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TwentyFourHotViewHolder extends RecyclerView.ViewHolder {


    @ViewInject(R.id.ll_root)
    View rootLL;


    @ViewInject(R.id.tv_title)
    TextView titleTV;



    public TwentyFourHotViewHolder(View  view) {
        super(view);

        x.view().inject(this, itemView);
    }


    /**
     * Expects a non-null, non-empty list, because list.get(0) throws on an empty one. Entries
     * after the first are ignored.
     */
    public void setContent(final List<SuperNewBean.ListBean> list, final Context mContext) {

        // 取第一条看内容
        // 内容,包含题目
        final Content content = SwitchUtils.beanToContent(list.get(0));


        //题目
        String title = content.getTitle();

        // String concatenation makes a null title display as the word null instead of throwing.
        titleTV.setText(""+title);

        // The listener is replaced on each bind, so it opens the content from the latest list.
        rootLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                OpenHandler.openContent(mContext, content);

            }
        });

    }
}
