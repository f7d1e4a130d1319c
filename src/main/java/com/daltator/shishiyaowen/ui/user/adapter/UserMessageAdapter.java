/*
 * Binds the member's messages to rows of title, content and time, and hides the title when it is
 * empty. An edit flag, set through setEdit, shows or hides each row's delete button on the next
 * bind. A delete click passes the message id to the ItemDeleteCallBack. The list is held by
 * reference, so clear empties the caller's list too.
 */
package com.daltator.shishiyaowen.ui.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.UserMessageBean;

import java.util.List;

/**
 * 我的消息列表：标题、内容和时间。编辑状态下每行显示删除按钮，删除交给 ItemDeleteCallBack（传消息 id）。
 */
public class UserMessageAdapter extends RecyclerView.Adapter<UserMessageAdapter.ViewHolder> {

    private Context context;
    private List<UserMessageBean.DataBean.ArrJsonBean> contents;
    /**
     * Read only while binding, so rows already on screen keep their old button state until they
     * are rebound.
     */
    private boolean isEdit;
    private ItemDeleteCallBack callBack;

    public UserMessageAdapter(Context context, List<UserMessageBean.DataBean.ArrJsonBean> contents) {
        this.context = context;
        this.contents = contents;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.user_message_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final UserMessageBean.DataBean.ArrJsonBean bean = contents.get(position);
        // Visibility is set both ways because a recycled row may come from the other mode.
        holder.view_delete.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // The message is captured at bind time, so the callback gets the id of the message this
        // row showed.
        holder.view_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    // Without a callback, the click does nothing.
                    callBack.itemDelete(bean.getId());
                }
            }
        });
        // The title is hidden for null or empty text and made visible otherwise, since a recycled
        // row may have been hidden.
        if (TextUtils.isEmpty(bean.getTitle())) {
            holder.tv_title.setVisibility(View.GONE);
        } else {
            holder.tv_title.setVisibility(View.VISIBLE);
            holder.tv_title.setText(bean.getTitle());
        }
        holder.tv_content.setText(bean.getContent());
        holder.tv_time.setText(bean.getCreateTime());
    }

    @Override
    public int getItemCount() {
        return contents != null ? contents.size() : 0;
    }

    /**
     * Empties the list in place without notifying; the caller must refresh the adapter.
     */
    public void clear() {
        if (contents != null) {
            contents.clear();
        }
    }

    /**
     * Does not notify; the delete buttons change only after the rows are rebound.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public void setCallBack(ItemDeleteCallBack callBack) {
        this.callBack = callBack;
    }

    public interface ItemDeleteCallBack {
        /**
         * Receives the id of the message whose delete button was pressed; the adapter removes
         * nothing itself, so updating the list and refreshing is left to the receiver.
         */
        void itemDelete(int messageId);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_content;
        TextView tv_time;
        View view_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            view_delete = itemView.findViewById(R.id.view_delete);
        }
    }
}
