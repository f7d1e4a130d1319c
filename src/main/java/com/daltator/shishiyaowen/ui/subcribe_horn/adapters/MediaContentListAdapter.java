/*
 * Binds self-media articles to MediaContentListViewHolder rows and passes taps to one optional
 * MyOnItemClickListener. The list is held by reference, and changes reach the screen only when the
 * caller notifies. The listener is read at tap time, so it may be set after rows are bound.
 */
package com.daltator.shishiyaowen.ui.subcribe_horn.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.ui.subcribe_horn.bean.ContentBeanWithMedia;
import com.daltator.shishiyaowen.ui.subcribe_horn.viewHolder.MediaContentListViewHolder;

import java.util.List;

/**
 * 自媒体文章列表（订阅号头像、名称、时间、标题和配图）。列表按引用保存，调用方改完后自行 notify。
 * 行点击交给 MyOnItemClickListener，位置是本适配器里的位置（不含外层包装的头部）。
 */
public class MediaContentListAdapter extends RecyclerView.Adapter<MediaContentListViewHolder> {

    private Context context;
    private List<ContentBeanWithMedia> contentList;
    private MyOnItemClickListener myOnItemClickListener;

    public MediaContentListAdapter(Context context, List<ContentBeanWithMedia> contentList) {
        this.context = context;
        this.contentList = contentList;
    }

    @Override
    public MediaContentListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_content_list_item, parent, false);
        // Holders get the adapter's context rather than the parent's.
        return new MediaContentListViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(final MediaContentListViewHolder holder, final int position) {
        // Unlike getAdapterPosition, this is the position captured at bind time, so a tap reports
        // where the row was when it was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myOnItemClickListener != null) {
                    myOnItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });
        ContentBeanWithMedia bean = contentList.get(position);
        // A null entry is not bound, and the recycled holder keeps its old views.
        if (bean != null) {
            holder.setContentBean(bean, context);
        }
    }

    /**
     * The item's own id, so rows keep their identity when stable ids are switched on.
     */
    @Override
    public long getItemId(int position) {
        ContentBeanWithMedia bean = contentList.get(position);
        // A null entry falls back to its position; an article id widens from int to long, so id 57
        // gives 57L.
        return bean != null ? bean.getId() : position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return contentList != null ? contentList.size() : 0;
    }

    public void setMyOnItemClickListener(MyOnItemClickListener myOnItemClickListener) {
        this.myOnItemClickListener = myOnItemClickListener;
    }

    public interface MyOnItemClickListener {
        void onItemClick(View view, int position);
    }
}
