/*
 * Lists the comments on a post in a RecyclerView, one myshow_comment_item row each. Binding fills
 * in the avatar, name, time, text and like count from the bean at the bound position, and asks
 * TopCommentHandler whether the comment is already marked, to pick the icon. Tapping the count
 * sends the comment id to TopCommentHandler.handleTop, and on a successful callback the row shows
 * the returned count with the selected icon. Tapping tv_reply builds a Content and opens the
 * comment editor through OpenHandler.
 */
package com.daltator.shishiyaowen.ui.medicalcircle.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Comment;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.ui.base.ZanCallbackInterface;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.handler.TopCommentHandler;
import com.daltator.shishiyaowen.ui.medicalcircle.circlebean.MyShowAllCommentBean;
import com.daltator.shishiyaowen.utils.GlideUtils;
import com.daltator.shishiyaowen.utils.ToastUtils;

import java.util.List;

public class MyShowAllListAdapter extends RecyclerView.Adapter<MyShowAllListAdapter.ViewHolder> {
    private Context context;
    /**
     * Must not be null, because getItemCount calls size on it directly.
     */
    private List<MyShowAllCommentBean.DataBean.ReplyListBean> mContentList;

    public MyShowAllListAdapter(Context context, List<MyShowAllCommentBean.DataBean.ReplyListBean> mContentList) {
        this.context = context;
        this.mContentList = mContentList;
    }

    public void setHasSecondComment(boolean hasSecondComment) {
        this.hasSecondComment = hasSecondComment;
    }

    /**
     * Read on each bind when tv_reply's visibility is set; it defaults to false.
     */
    private boolean hasSecondComment = false;


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.myshow_comment_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv_reply_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyShowAllCommentBean.DataBean.ReplyListBean created = mContentList.get(position);
            }
        });

        // The else branch resets the avatar to the default image, or a reused row would keep the
        // previous commenter's picture.
        if (!TextUtils.isEmpty(mContentList.get(position).getMemberImg()))
            GlideUtils.loaderHanldeRoundImage(context, mContentList.get(position).getMemberImg(), holder.myshow_coment_photo, 50);
        else holder.myshow_coment_photo.setImageResource(R.drawable.mine_avatar_defult);
        holder.myshow_coment_name.setText(mContentList.get(position).getMemberName());
        // Appending an empty string turns the count into text; setText with a bare int would treat
        // it as a string resource id.
        holder.myshow_coment_like_count_hx.setText(mContentList.get(position).getTopCount() + "");

        // The icon goes in the right-hand compound slot. Its bounds are set from its minimum size
        // because setCompoundDrawables draws at the bounds already on the drawable.
        if (TopCommentHandler.handleISTop(mContentList.get(position).getId())) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_zan_select);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.myshow_coment_like_count_hx.setCompoundDrawables(null, null, drawable, null);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_zan_unselect);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.myshow_coment_like_count_hx.setCompoundDrawables(null, null, drawable, null);

        }


        // Uses creationTime when it is set and falls back to createdTime when it is null.
        if (mContentList.get(position).getCreationTime() != null)
            holder.myshow_coment_time.setText(mContentList.get(position).getCreationTime() + "");
        else holder.myshow_coment_time.setText(mContentList.get(position).getCreatedTime() + "");
        holder.myshow_coment_content.setText(mContentList.get(position).getComment());

        // Tags the row with its index and the like view with its bean.
        holder.itemView.setTag(position);
        holder.myshow_coment_like_count_hx.setTag(mContentList.get(position));

        holder.myshow_coment_like_count_hx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Comment comment = new Comment();
                // Only the comment id is filled in before the Comment goes to the handler.
                comment.setId(mContentList.get(position).getId());

                TopCommentHandler.handleTop(comment, new ZanCallbackInterface() {
                    @Override
                    public void onComplete(boolean result, int topCount) {
                        // On a failed result the row keeps its current count and icon. On success,
                        // the count from the callback replaces the text.
                        if (result) {
                            holder.myshow_coment_like_count_hx.setText(String.valueOf(topCount));
                            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_zan_select);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            holder.myshow_coment_like_count_hx.setCompoundDrawables(null, null, drawable, null);

                        }
                    }
                });
            }
        });


        if (mContentList.get(position).getReplyCount() > 0) {
            // For 3 replies the text becomes 3 followed by the reply suffix. The view is hidden
            // whatever the count.
            holder.tv_reply_jump.setText(mContentList.get(position).getReplyCount() + "条回复>");

            holder.tv_reply_jump.setVisibility(View.GONE);
        } else holder.tv_reply_jump.setVisibility(View.GONE);

        if (!hasSecondComment) {
            holder.tv_reply.setVisibility(View.GONE);
        } else {
            holder.tv_reply.setVisibility(View.GONE);
        }


        holder.tv_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Content content = new Content();
                // Builds the Content the comment editor works on: type 16, the commenter's member
                // id as the id and the comment text as the title, with commenting allowed and the
                // my-show flag set.
                content.setContentType(16);
                content.setId(mContentList.get(position).getMemberId());
                content.setTitle(mContentList.get(position).getComment());

                String commentId = mContentList.get(position).getId();
                content.setIsAllowComment(true);

                content.setMyShow(true);

                if (content.isAllowComment()) {
                    // The comment's own id is passed along with the Content.
                    OpenHandler.openCommentPublish(context, content, false, commentId);
                } else {
                    ToastUtils.showToast("暂不支持评论");
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // There is no null check here, unlike the other adapters, so the list given to the
        // constructor must exist.
        return mContentList.size();
    }




    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView myshow_coment_photo;
        private TextView myshow_coment_name;
        private TextView myshow_coment_like_count_hx;
        private TextView myshow_coment_time;
        private TextView myshow_coment_content;
        private TextView tv_reply_jump;
        private TextView tv_reply;
        private LinearLayout ll_reply;

        public ViewHolder(View itemView) {
            super(itemView);
            myshow_coment_photo = (ImageView) itemView.findViewById(R.id.myshow_coment_photo);
            myshow_coment_name = (TextView) itemView.findViewById(R.id.myshow_coment_name);
            myshow_coment_like_count_hx = (TextView) itemView.findViewById(R.id.myshow_coment_like_count_hx);
            myshow_coment_time = (TextView) itemView.findViewById(R.id.myshow_coment_time);
            myshow_coment_content = (TextView) itemView.findViewById(R.id.myshow_coment_content);
            ll_reply = (LinearLayout) itemView.findViewById(R.id.ll_reply);
            tv_reply = (TextView) itemView.findViewById(R.id.tv_reply);
            tv_reply_jump = (TextView) itemView.findViewById(R.id.tv_reply_jump);

            // Both reply views start hidden, and onBindViewHolder sets their visibility again on
            // every bind.
            tv_reply.setVisibility(View.GONE);
            tv_reply_jump.setVisibility(View.GONE);
        }
    }
}
