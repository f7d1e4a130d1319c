/*
 * Lists a user's messages in a RecyclerView, each row showing a formatted time, the message text
 * and a delete control. The isEdit flag decides whether the delete control is visible. Tapping it
 * passes the message id to ItemDeleteCallBack and leaves removal and refresh to the host.
 * addContents, clear and setEdit change state without notifying, so the host calls
 * notifyDataSetChanged after them.
 */
package com.daltator.shishiyaowen.ui.medicalcircle.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.ui.medicalcircle.circlebean.CircleUserMessageBean;
import com.daltator.shishiyaowen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CircleUserMessageAdapter extends RecyclerView.Adapter<CircleUserMessageAdapter.ViewHolder> {
    private boolean isEdit; // 是否是编辑状态
    private List<CircleUserMessageBean.ArrJsonBean> contents; // 数据集合
    /**
     * Receives the id of the message whose delete control was tapped. While it is unset, taps do
     * nothing.
     */
    private ItemDeleteCallBack callBack;
    private Context context;

    public CircleUserMessageAdapter(Context context, List<CircleUserMessageBean.ArrJsonBean> list) {
        this.context = context;
        // The list may be null: getItemCount treats that as empty, and addContents creates a list.
        this.contents = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.circle_user_message_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Both branches set the visibility, so a reused row never keeps the previous edit state.
        if (isEdit) {
            holder.view_delete.setVisibility(View.VISIBLE);
        } else {
            holder.view_delete.setVisibility(View.GONE);
        }

        holder.view_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    // Reads the item by the position captured at bind time, not the holder's
                    // current position.
                    callBack.itemDelete(contents.get(position).getMessageId());
                }
            }
        });

        // messageTime is read as epoch milliseconds and formatted in the device's default time
        // zone.
        String lastTime = stampToDate(contents.get(position).getMessageTime());


        holder.tv_time.setText(lastTime);
        holder.tv_content.setText(contents.get(position).getMessageContent());
        final CircleUserMessageBean.ArrJsonBean arrJsonBean = contents.get(position);
        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            private Intent intent;

            @Override
            public void onClick(View v) {
                Content hanldeContent = new Content();
                hanldeContent.setContentType(arrJsonBean.getContentType());
                hanldeContent.setId(arrJsonBean.getContentId());


                CircleUserMessageBean.ArrJsonBean content = contents.get(position);
                content.getMessageType();
                content.getMessageType();

                // Every tap on a row ends with this toast.
                ToastUtils.showToast("此条消息不能点击");


            }
        });
    }

    @Override
    public int getItemCount() {
        if (contents != null) {
            return contents.size();
        }
        return 0;
    }

    public void addContents(List<CircleUserMessageBean.ArrJsonBean> list) {
        if (contents == null) {
            // Creates the backing list on first use, so appending works even when null was passed
            // in. A null argument adds nothing.
            contents = new ArrayList<>();
        }
        if (list != null) {
            contents.addAll(list);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_time;
        private TextView tv_content;
        private View view_delete;
        private LinearLayout ll_parent;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            view_delete = itemView.findViewById(R.id.view_delete);
            ll_parent = (LinearLayout) itemView.findViewById(R.id.ll_parent);
        }
    }


    public void clear() {
        if (contents != null) {
            // Empties the backing list in place, which is the caller's own list when one was given
            // to the constructor.
            contents.clear();
        }
    }

    public String stampToDate(long time) {

        // Builds a new SimpleDateFormat on each call. The pattern gives a 19-character text with a
        // 24-hour clock, so hours run from 00 to 23 with no AM/PM marker.
        String date = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(time));

        return date;
    }

    public void setEdit(boolean isEdit) {
        // Takes effect for rows as they are next bound.
        this.isEdit = isEdit;
    }

    public void setCallBack(ItemDeleteCallBack callBack) {
        this.callBack = callBack;
    }

    public interface ItemDeleteCallBack {
        public void itemDelete(int messageId);
    }
}
