/*
 * Binds each UserHistory in a caller-supplied list to a row with a title, an image shown only when
 * a URL is present, and a delete icon shown only in edit mode. The list is held by reference and
 * is not copied, so the caller changes it and then calls notifyDataSetChanged. Each view holder
 * forwards row taps and delete taps, with the row's position at tap time, to the
 * MineCollectAdapter.OnItemListener set through setmOnItemListener. imageLoader and options come
 * from ImageLoaderInterface.
 */
package com.daltator.shishiyaowen.ui.history.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.UserHistory;
import com.daltator.shishiyaowen.ui.collect.MineCollectAdapter;
import com.daltator.shishiyaowen.ui.user.listeners.MyOnItemClickListener;
import com.daltator.shishiyaowen.utils.ImageLoaderInterface;

import java.util.List;

public class UserNewsHistoryAdapter extends RecyclerView.Adapter<UserNewsHistoryAdapter.MyViewHolder> implements ImageLoaderInterface {
    private List<UserHistory> userHistoryNewsList;
    private MyOnItemClickListener listener;
    private int categoryType;
    private boolean isEditable = false;
    private Context context;

    public UserNewsHistoryAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the reference only; no rows change until the caller notifies the adapter.
     */
    public void setUserHistoryNewsList(List<UserHistory> userHistoryNewsList) {
        this.userHistoryNewsList = userHistoryNewsList;
    }

    public void setListener(MyOnItemClickListener listener) {
        this.listener = listener;
    }

    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }

    public boolean isEditable() {
        return isEditable;
    }

    /**
     * Only records the flag; visible rows switch their delete icon on the next bind, so callers
     * follow this with notifyDataSetChanged.
     */
    public void setIsEditable(boolean editable) {
        isEditable = editable;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView without being added to it here.
        View view = LayoutInflater.from(context).inflate(R.layout.item_usernews_history, parent, false);
        MyViewHolder holder = new MyViewHolder(view, this.listener, categoryType);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        if (userHistoryNewsList != null) {
            // The delete icon follows the adapter-wide edit flag, so all rows switch together.
            if (isEditable) {
                holder.delete_ornot_history.setVisibility(View.VISIBLE);
            } else {
                holder.delete_ornot_history.setVisibility(View.GONE);
            }
            UserHistory userHistoryNews = userHistoryNewsList.get(position);
            // The image view is shown only for a non-null, non-empty URL; the title is set in
            // every case.
            if (userHistoryNews.getImgurl() != null && !userHistoryNews.getImgurl().equals("")) {
                holder.item_image.setVisibility(View.VISIBLE);
            } else {
                holder.item_image.setVisibility(View.GONE);
            }
            imageLoader.displayImage(userHistoryNews.getImgurl(), holder.item_image, options);
            holder.item_newshistory_title.setText(userHistoryNews.getContentname());
        }
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as zero rows, so no bind is requested before
        // setUserHistoryNewsList.
        int count = userHistoryNewsList != null ? userHistoryNewsList.size() : 0;
        return count;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView item_newshistory_title;
        private TextView item_newshistory_desc;
        private ImageView item_image;
        MyOnItemClickListener myOnItemClickListener;
        private ImageView delete_ornot_history;
        private RelativeLayout item_history_rl;

        /**
         * Click listeners are attached once per created row; recycled rows keep them, and the
         * position is looked up only when a tap happens.
         */
        public MyViewHolder(View itemView, MyOnItemClickListener listener, final int categoryType) {
            super(itemView);
            this.myOnItemClickListener = listener;
            item_history_rl = (RelativeLayout) itemView.findViewById(R.id.item_history_rl);
            item_history_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemListener != null) {
                        // getAdapterPosition gives the row's current position, so after earlier
                        // rows are deleted a tap still indexes the right list entry.
                        mOnItemListener.onItemClick(view, getAdapterPosition());
                    }
                }
            });
            delete_ornot_history = (ImageView) itemView.findViewById(R.id.delete_ornot_history);
            delete_ornot_history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemListener != null) {
                        mOnItemListener.onDeleteClick(view, getAdapterPosition());
                    }
                }
            });
            item_image = (ImageView) itemView.findViewById(R.id.item_image);
            item_newshistory_title = (TextView) itemView.findViewById(R.id.item_newshistory_title);
            item_newshistory_desc = (TextView) itemView.findViewById(R.id.item_newshistory_desc);
        }
    }

    /**
     * Holders read this at tap time, so a listener set after the holders exist still receives
     * their clicks.
     */
    private MineCollectAdapter.OnItemListener mOnItemListener;

    public interface OnItemListener {
        /**
         * 条目点击
         */
        void onItemClick(View view, int position);

        /**
         * 删除item点击
         */
        void onDeleteClick(View view, int position);
    }


    public void setmOnItemListener(MineCollectAdapter.OnItemListener mOnItemListener) {
        this.mOnItemListener = mOnItemListener;
    }
}
