/*
 * Binds each sent comment to a row showing the comment text, its time and the title of the content
 * it was posted on. The list is held by reference, and a null list shows no rows. Row clicks go to
 * the OnClickListion set through setOnClickItemListion, together with the row's current adapter
 * position; the listener decides what a click does.
 */
package com.daltator.shishiyaowen.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.SendCommentBean;

import java.util.List;

/**
 * 我发表的评论：评论内容、时间和所属内容标题；点一行交给 OnClickListion。
 */
public class SendCommentAdapter extends RecyclerView.Adapter<SendCommentAdapter.ViewHolder> {

    private Context context;
    private List<SendCommentBean.DataBean.JsonArrayBean> contents;
    private OnClickListion onClickListion;

    public SendCommentAdapter(Context context, List<SendCommentBean.DataBean.JsonArrayBean> contents) {
        this.context = context;
        this.contents = contents;
    }

    /**
     * Until a listener is set, row clicks do nothing.
     */
    public void setOnClickItemListion(OnClickListion onClickListion) {
        this.onClickListion = onClickListion;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_send_comment_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        SendCommentBean.DataBean.JsonArrayBean bean = contents.get(position);
        holder.comment.setText(bean.getComment());
        holder.time.setText(bean.getCreateTime());
        SendCommentBean.DataBean.JsonArrayBean.ContentJsonBean contentJson = bean.getContentJson();
        // Without content data the title is set to empty, so a recycled row does not keep an
        // earlier title.
        holder.contentTitle.setText(contentJson != null ? contentJson.getContentTitle() : "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListion != null) {
                    // The position is read at click time rather than captured at bind, so it stays
                    // right after rows move; RecyclerView gives NO_POSITION (-1) when the row is
                    // no longer in the adapter.
                    onClickListion.setOnClickListion(holder.itemView, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return contents != null ? contents.size() : 0;
    }

    public interface OnClickListion {
        void setOnClickListion(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView comment;
        TextView time;
        TextView contentTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            comment = (TextView) itemView.findViewById(R.id.tv_content);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            contentTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
