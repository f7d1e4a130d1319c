/*
 * Lists pushed content items with their push time, title and subtitle. On a tap, a fresh Content
 * is built from that row's HotBean.ListBean. OpenHandler opens it unless its content type is 0.
 */
package com.daltator.shishiyaowen.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.HotBean;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;

import java.util.List;

public class HotAdapter extends RecyclerView.Adapter<HotAdapter.ViewHolder> {
    private Context context;
    private List<HotBean.ListBean> contents;
    private boolean isIntoWeb = false;
    private boolean isIntoInner = false;
    private Content content = new Content();
    public HotAdapter(Context context, List<HotBean.ListBean> contents) {
        this.context = context;
        this.contents = contents;
    }

    @Override
    public HotAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.hot_item, parent, false);

        HotAdapter.ViewHolder viewholder = new HotAdapter.ViewHolder(view);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(HotAdapter.ViewHolder holder, final int position) {
        holder.tv_time.setText(contents.get(position).getContentPushTime());
        String contentPushTitle = contents.get(position).getContentPushTitle();
        String contentPushSubTitle = contents.get(position).getContentPushSubTitle();
        // Concatenating an empty string means a null title or subtitle shows as the text null
        // instead of reaching setText as null.
        holder.tv_title.setText(contentPushTitle+"");
        holder.tv_content.setText(contentPushSubTitle+"");
        // Captured as final so the click listener below keeps this position's item.
        final HotBean.ListBean listBean = contents.get(position);
        content.setContentId(contents.get(position).getContentId());
        content.setContentType(contents.get(position).getContentType());

        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              final HotBean.ListBean jpushBean = listBean;
              if (jpushBean == null) {
                   return;
              }
            // A new Content is built on each tap from the captured item. It copies the content id,
            // type, special type and id, and uses the content type as its type.
            Content content = new Content();
            content.setContentId(listBean.getContentId());
            content.setContentType(listBean.getContentType());
            content.setSpecialType(listBean.getSpecialType());
            content.setType(listBean.getContentType());
            content.setId(listBean.getId());

            // Rows whose content type is 0 do nothing when tapped. Any other value is handed to
            // OpenHandler.
            if (listBean.getContentType() != 0) {
             isIntoWeb = true;
             isIntoInner = true;
             OpenHandler.openContent(context, content);
            }
             }
        });
    }

    @Override
    public int getItemCount() {
        // An adapter built with a null list shows no rows.
        return this.contents!=null?this.contents.size():0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_time;
        private TextView tv_title;
        private TextView tv_content;
        private LinearLayout ll_parent;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            ll_parent = itemView.findViewById(R.id.ll_parent);
        }
    }
}
