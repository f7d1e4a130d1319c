/*
 * Binds replies to the member's comments: the replier's round avatar through GlideUtils, name,
 * time and reply text, then the member's own comment when there is one, and the content title. A
 * row click builds a minimal Content from the reply's content id and type and hands it to
 * OpenHandler.openContent. The list is held by reference, and a null list shows no rows.
 */
package com.daltator.shishiyaowen.ui.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.ReplyCommentBean;
import com.daltator.shishiyaowen.bean.Type;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.utils.GlideUtils;

import java.util.List;

/**
 * 回复我的评论：回复人头像、昵称、时间、回复内容，下面是被回复的我的评论和所属文章标题；点一行打开该内容。
 */
public class UserReplyAdapter extends RecyclerView.Adapter<UserReplyAdapter.ViewHolder> {

    private Context context;
    private List<ReplyCommentBean.DataBean.CommentArrayBean> contents;

    public UserReplyAdapter(Context context, List<ReplyCommentBean.DataBean.CommentArrayBean> contents) {
        this.context = context;
        this.contents = contents;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_reply_comment_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ReplyCommentBean.DataBean.CommentArrayBean bean = contents.get(position);
        // Loaded on every bind, so a recycled row gets the new replier's avatar.
        GlideUtils.loaderCircleHead(context, bean.getMemberImg(), holder.photo);
        holder.name.setText(bean.getMemberName());
        holder.time.setText(bean.getCreateTime());
        holder.comment.setText(bean.getComment());
        // Hidden for null or empty text; otherwise shown with the 我的评论： prefix and made visible
        // again, since the row may be recycled.
        if (TextUtils.isEmpty(bean.getMyComment())) {
            holder.myComment.setVisibility(View.GONE);
        } else {
            holder.myComment.setVisibility(View.VISIBLE);
            holder.myComment.setText("我的评论：" + bean.getMyComment());
        }
        holder.contentTitle.setText(bean.getContentTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开回复所在的内容
                Content content = new Content();
                // Both id and contentId get the reply's content id, and the type comes from
                // Type.valueOf applied to the reply's content type; only these three fields are
                // set before the content is opened.
                content.setId(bean.getContentId());
                content.setContentId(bean.getContentId());
                content.setType(Type.valueOf(bean.getContentType()));
                OpenHandler.openContent(context, content);
            }
        });
    }

    @Override
    public int getItemCount() {
        return contents != null ? contents.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView photo;
        TextView name;
        TextView time;
        TextView comment;
        TextView myComment;
        TextView contentTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            photo = (ImageView) itemView.findViewById(R.id.iv_photo);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            comment = (TextView) itemView.findViewById(R.id.tv_content);
            myComment = (TextView) itemView.findViewById(R.id.tv_my_comment);
            contentTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
