/*
 * Binds a list of self-media categories to rows through MediaCategoryViewHolder and reports taps
 * to one optional listener. The list is held by reference, so callers change it and call notify
 * themselves; the listener is read at tap time, so it can be set after binding.
 */
package com.daltator.shishiyaowen.ui.subcribe_horn.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.ui.subcribe_horn.bean.CategoryBean;
import com.daltator.shishiyaowen.ui.subcribe_horn.viewHolder.MediaCategoryViewHolder;

import java.util.List;

/**
 * 自媒体分类列表，每行一个分类（图标和名称，选中的高亮）。列表按引用保存，调用方改完后自行 notify。
 */
public class MediaCategoryItemAdapter extends RecyclerView.Adapter<MediaCategoryViewHolder> {

    private Context context;
    private List<CategoryBean> categoryList;
    private OnItemClickListener mOnItemClickListener;

    public MediaCategoryItemAdapter(Context context, List<CategoryBean> categoryList) {
        this.context = context;
        this.categoryList = categoryList;
    }

    @Override
    public MediaCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_category_item, parent, false);
        // The holder gets the context given to the adapter, not the parent's.
        return new MediaCategoryViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(final MediaCategoryViewHolder holder, int position) {
        // Each bind installs a new listener; getAdapterPosition is read when tapped, so the
        // reported position follows later moves.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(holder.itemView, holder.getAdapterPosition());
                }
            }
        });
        CategoryBean bean = categoryList.get(position);
        // A null entry skips onBind, so the recycled row keeps whatever it showed before.
        if (bean != null) {
            holder.onBind(bean);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return categoryList != null ? categoryList.size() : 0;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }
}
