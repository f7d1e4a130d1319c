/*
 * Binds a list of Content to rows showing title, publish time, an optional image and, in edit
 * mode, a delete icon. The list is held by reference, so its owner changes it and then notifies.
 * setIsEditable only stores the flag and also needs a notify to show. Clicks on a row body or its
 * delete icon go to the OnItemListener, if one is set, with the holder's position at click time.
 */
package com.daltator.shishiyaowen.ui.collect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.utils.ImageLoaderInterface;

import java.util.List;

/**
 * 我的收藏列表的适配器：标题、发布时间和图片，编辑状态下每行显示删除图标。行点击/删除的回调接口
 * 历史记录列表（UserNewsHistoryAdapter）也用。
 */
public class MineCollectAdapter extends RecyclerView.Adapter<MineCollectAdapter.MyViewHolder> implements ImageLoaderInterface {

    private Context context;
    private List<Content> contents;
    private boolean isEditable;
    private OnItemListener onItemListener;

    public MineCollectAdapter(Context context, List<Content> contents) {
        this.context = context;
        this.contents = contents;
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public void setIsEditable(boolean editable) {
        isEditable = editable;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the history row layout, and the view ids looked up in MyViewHolder come from that
        // layout.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_usernews_history, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Content content = contents.get(position);
        // Visibility is set on every bind because a recycled holder keeps whatever the previous
        // item left.
        holder.delete.setVisibility(isEditable ? View.VISIBLE : View.GONE);
        holder.title.setText(content.getTitle());
        holder.desc.setText(content.getPublishTime());
        // An image is loaded only for a non-null, non-empty URL. Otherwise the view is hidden, so
        // a recycled row does not show a picture from another item.
        if (content.getImgUrl() != null && !content.getImgUrl().equals("")) {
            holder.image.setVisibility(View.VISIBLE);
            // imageLoader and options are not declared in this class; they come from
            // ImageLoaderInterface.
            imageLoader.displayImage(content.getImgUrl(), holder.image, options);
        } else {
            holder.image.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return contents == null ? 0 : contents.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView desc;
        private ImageView image;
        private ImageView delete;

        MyViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.item_newshistory_title);
            desc = (TextView) itemView.findViewById(R.id.item_newshistory_desc);
            image = (ImageView) itemView.findViewById(R.id.item_image);
            delete = (ImageView) itemView.findViewById(R.id.delete_ornot_history);
            // Listeners are attached once per holder and read getAdapterPosition when clicked, so
            // the position matches the row's current place after the list changes.
            itemView.findViewById(R.id.item_history_rl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemListener != null) {
                        onItemListener.onItemClick(view, getAdapterPosition());
                    }
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemListener != null) {
                        onItemListener.onDeleteClick(view, getAdapterPosition());
                    }
                }
            });
        }
    }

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
}
