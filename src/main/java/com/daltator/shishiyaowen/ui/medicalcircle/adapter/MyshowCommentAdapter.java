/*
 * Binds a list of comments on a show to rows of the comment item layout, showing at most the first
 * three. Each row shows the avatar, name, like count with a selected or unselected thumb icon,
 * time and text, and wires two buttons. Liking goes through TopCommentHandler and updates the row
 * on success, while replying builds a Content for the comment and opens the comment publisher via
 * OpenHandler. Whole-row taps go through the adapter's own onClick to an optional OnClickItem
 * listener, using the position stored in the row's tag during binding. Replying needs setShowId
 * with a nonzero id first.
 */
package com.daltator.shishiyaowen.ui.medicalcircle.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Comment;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.ui.baoliao.bean.NewBaoLiaoDetail;
import com.daltator.shishiyaowen.ui.base.ZanCallbackInterface;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.handler.TopCommentHandler;
import com.daltator.shishiyaowen.utils.GlideUtils;
import com.daltator.shishiyaowen.utils.ToastUtils;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Acts as the shared click listener for every row view, so row taps reach OnClickItem through
 * onClick below.
 */
public class MyshowCommentAdapter extends RecyclerView.Adapter<MyshowCommentAdapter.ViewHolder>
        implements View.OnClickListener {
    private Context context;
    /**
     * Id of the show being commented on; zero, the default, makes the reply button do nothing.
     */
    private int showId;



    public int getShowId() {
        return showId;
    }

    public void setShowId(int showId) {
        this.showId = showId;
    }

    /**
     * Backing comments, held by reference; getItemCount limits binding to its first three entries.
     */
    private ArrayList<NewBaoLiaoDetail.DataBean.CommentArrBean> list;

    /**
     * Leaves contentTitle null and contentId zero, so replies opened from an adapter built this
     * way carry a null title.
     */
    public MyshowCommentAdapter(Context context, ArrayList<NewBaoLiaoDetail.DataBean.CommentArrBean> list) {
        this.context = context;
        this.list = list;
    }
    private String contentTitle;
    private int contentId;
    public MyshowCommentAdapter(Context context, ArrayList<NewBaoLiaoDetail.DataBean.CommentArrBean> list,String contentTitle,int contentId) {
        this.context = context;
        this.list = list;
        this.contentTitle = contentTitle;
        this.contentId = contentId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.myshow_comment_item, parent, false);
        ViewHolder holder = new ViewHolder(inflate);
        // Row taps are dispatched by onClick, which reads back the position tag set in
        // onBindViewHolder.
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        // A null or empty avatar URL falls back to the bundled default avatar instead of calling
        // the image loader.
        if (!TextUtils.isEmpty(list.get(position).getMemberImg())){
            GlideUtils.loaderHanldeRoundImage(context,list.get(position).getMemberImg(),
                    holder.myshow_coment_photo, 50);
        } else {
            holder.myshow_coment_photo.setImageResource(R.drawable.mine_avatar_defult);
        }
        holder.myshow_coment_name.setText(list.get(position).getMemberName());

        holder.myshow_coment_like_count_hx.setText(list.get(position).getTopCount()+"");
        // The icon reflects whether TopCommentHandler reports this comment id as already liked;
        // setBounds is needed because setCompoundDrawables draws with the drawable's own bounds,
        // which start empty.
        if (TopCommentHandler.handleISTop(list.get(position).getId())) {
            Drawable zanDrawable = context.getResources().getDrawable(R.drawable.ic_zan_select);
            zanDrawable.setBounds(0, 0, zanDrawable.getMinimumWidth(), zanDrawable.getMinimumHeight());
            holder.myshow_coment_like_count_hx.setCompoundDrawables(null, null, zanDrawable, null);
        } else {
            Drawable zanDrawable = context.getResources().getDrawable(R.drawable.ic_zan_unselect);
            zanDrawable.setBounds(0, 0, zanDrawable.getMinimumWidth(), zanDrawable.getMinimumHeight());
            holder.myshow_coment_like_count_hx.setCompoundDrawables(null, null, zanDrawable, null);
        }

        holder.myshow_coment_time.setText(list.get(position).getCreationTime()+"");
        holder.myshow_coment_content.setText(list.get(position).getComment());

        // Read back as an Integer by onClick; rows are recycled, so the tag is rewritten on every
        // bind.
        holder.itemView.setTag(position);
        holder.myshow_coment_like_count_hx.setTag(list.get(position));

        // A new listener is attached on each bind and captures this bind's position and holder,
        // replacing any listener left from an earlier item in this recycled row.
        holder.myshow_coment_like_count_hx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点赞
                Comment comment = new Comment();
                comment.setId(list.get(position).getId());
                    // Only a successful callback changes the row: it shows the count returned by
                    // the handler and switches to the selected icon, while on failure the old text
                    // and icon stay.
                    TopCommentHandler.handleTop(comment, new ZanCallbackInterface() {
                        @Override
                        public void onComplete(boolean success, int topCount) {
                            if (success) {
                                holder.myshow_coment_like_count_hx.setText(String.valueOf(topCount));
                                Drawable zanDrawable = context.getResources().getDrawable(R.drawable.ic_zan_select);
                                zanDrawable.setBounds(0, 0, zanDrawable.getMinimumWidth(), zanDrawable.getMinimumHeight());
                                holder.myshow_coment_like_count_hx.setCompoundDrawables(null, null, zanDrawable, null);
                            }
                        }
                    }); 
            }
        });
        // getReplyCount must be a decimal integer string; null or any other text makes parseInt
        // throw during binding.
        if (Integer.parseInt(list.get(position).getReplyCount()) > 0) {
            holder.tv_reply_jump.setText(list.get(position).getReplyCount() + "条回复>");
            holder.tv_reply_jump.setVisibility(View.GONE);
        } else {
            holder.tv_reply_jump.setVisibility(View.GONE);
        }




        holder.tv_reply.setOnClickListener(new View.OnClickListener() {//回复
            @Override
            public void onClick(View v) {
                // Without a show id set through setShowId the reply tap is ignored.
                if (getShowId() == 0) {

                    return;
                }
                Content content = new Content();
                // The reply target carries content type 16, the commenter's member id parsed from
                // a string, the adapter's title and the show id, with the comment id passed
                // separately as the floor to reply under.
                content.setContentType(16);
                content.setId(Integer.parseInt(list.get(position).getMemberId()));
                content.setTitle(contentTitle);
                content.setContentId(getShowId());
                String floorId = list.get(position).getId();
                content.setIsAllowComment(true);
                content.setMyShow(true);
                if (content.isAllowComment()) {
                    OpenHandler.openCommentPublish(context, content, false, floorId);
                } else {
                    ToastUtils.showToast("暂不支持评论");
                }

            }
        });



        holder.tv_reply_jump.setOnClickListener(new View.OnClickListener() {//回复跳转
            @Override
            public void onClick(View v) {
                NewBaoLiaoDetail.DataBean.CommentArrBean bean = list.get(position);
            }
        });



    }

    @Override
    public int getItemCount() {
        // Caps the list at three rows: a list of 5 comments shows 3, a list of 2 shows 2.
        if (list.size() >3){
            return 3;
        }
        return list.size();
    }

    @Override
    public void onClick(View v) {
        // With no listener set, row taps are ignored; the cast relies on the Integer tag from
        // onBindViewHolder.
        if (onClickItem != null) {
            onClickItem.OnClickListion(v, (Integer) v.getTag());
        }

    }

    private OnClickItem onClickItem;

    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    public interface OnClickItem {
        void OnClickListion(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.myshow_coment_photo)
        private ImageView myshow_coment_photo;//头像

        @ViewInject(R.id.myshow_coment_name)
        private TextView myshow_coment_name;//评论用户

        @ViewInject(R.id.myshow_coment_like_count_hx)
        private TextView myshow_coment_like_count_hx;//点赞数

        @ViewInject(R.id.myshow_coment_time)
        private TextView myshow_coment_time;//评论时间

        @ViewInject(R.id.myshow_coment_content)
        private TextView myshow_coment_content;//评论内容

        @ViewInject(R.id.tv_reply_jump)
        private TextView tv_reply_jump;//回复数跳转

        @ViewInject(R.id.tv_reply)
        private TextView tv_reply;//回复
        public ViewHolder(View itemView) {
            super(itemView);
            x.view().inject(ViewHolder.this, itemView);
        }
    }
}
