/*
 * Shows circle search results. A bean flagged as having a head is drawn as a header block, and
 * every other bean as a plain result row. Because the view type equals the position,
 * onCreateViewHolder reads the bean directly by the type it receives to choose the layout. Header
 * rows get the follow listener set through setmOnClickListenerAddSub. Plain rows get a row click
 * that is forwarded to the listener set through setmOnItemClickListener.
 */
package com.daltator.shishiyaowen.ui.medicalcircle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.ui.medicalcircle.circlebean.CircleBean;
import com.daltator.shishiyaowen.ui.medicalcircle.viewholder.CircleSearchHeaderHolder;
import com.daltator.shishiyaowen.ui.medicalcircle.viewholder.CircleSearchViewHolder;

import java.util.List;

/**
 * 搜索圈子列表内容
 */
public class CircleSearchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = CircleSearchListAdapter.class.getSimpleName();
    private OnItemClickListener mOnItemClickListener;
    private Context context;
    private List<CircleBean> contents;
    private final LayoutInflater inflater;
    /**
     * Passed to header holders as they bind. It stays null until its setter runs.
     */
    private View.OnClickListener mOnClickListenerAddSub;

    public void setmOnClickListenerAddSub(View.OnClickListener mOnClickListenerAddSub) {
        this.mOnClickListenerAddSub = mOnClickListenerAddSub;
    }

    public CircleSearchListAdapter(Context context, List<CircleBean> contents) {
        this.context = context;
        this.contents = contents;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position lets onCreateViewHolder use viewType as an index into contents.
        // Any other return value would break that lookup.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a position here, so type 0 reads the first bean. A bean whose isHasHead is
        // true gets the header layout, and all others get the result layout.
        if (contents.get(viewType).isHasHead()) {
            View view = inflater.inflate(R.layout.circle_top_quanzilist_layout, parent, false);
            return new CircleSearchHeaderHolder(view);
        } else {
            View view = inflater.inflate(R.layout.circlesearch_item_layout, parent, false);
            return new CircleSearchViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CircleBean circleBean = getItem(position);

        // Only plain result rows get a row click. Header rows handle taps through the follow
        // listener they receive.
        if (holder instanceof CircleSearchViewHolder) {
            if (holder != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onClick(holder.itemView, position);
                        }
                    }
                });
            }
            ((CircleSearchViewHolder) holder).setContent(circleBean, context);
        } else if (holder instanceof CircleSearchHeaderHolder) {
            ((CircleSearchHeaderHolder) holder).setContent(circleBean, context, mOnClickListenerAddSub);
        }
    }

    public CircleBean getItem(int position) {
        // A null list would give null here, but getItemCount then reports no rows, so binding
        // never asks for one.
        if (contents != null) {
            return contents.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        if (contents != null) {
            return contents.size();
        }
        return 0;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(View v, int position);
    }
}
