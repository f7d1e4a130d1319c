/*
 * Shows one author-league content row per list entry, each a UnionContentListViewHolder inflated
 * from a fixed layout. The adapter reads the caller's list by reference. It holds two optional
 * listeners: a whole-row listener told the row's position, and a second listener handed to each
 * holder for its inner essay view. The row listener is read when a click happens, but the second
 * one is read when a row is bound.
 */
package com.daltator.shishiyaowen.ui.writerunion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.ui.writerunion.bean.WriteUnionConentList;
import com.daltator.shishiyaowen.ui.writerunion.viewholder.UnionContentListViewHolder;

import java.util.List;

/**
 * @remark 作者联盟内容列表
 */
public class UnionContentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<WriteUnionConentList.ListBean> mList;
    private Context mContext;
    private UnionContentListAdapter.MyOnItemClickListener myOnItemClickListener;

    /**
     * Rows already bound keep the listener they got in onBindViewHolder, so a new value reaches
     * only rows bound after this call.
     */
    public void setOnClickListenerPer(View.OnClickListener onClickListenerPer) {
        this.onClickListenerPer = onClickListenerPer;
    }

    private View.OnClickListener onClickListenerPer;

    /**
     * The list is not copied, so the caller's later changes show only after it notifies the
     * adapter.
     */
    public UnionContentListAdapter(Context context, List<WriteUnionConentList.ListBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.writeunion_content_list_item, parent, false);
        // The adapter's own context, not the parent's, is what the holder uses for image loading.
        RecyclerView.ViewHolder viewHolder = new UnionContentListViewHolder(itemView, mContext);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
        final WriteUnionConentList.ListBean listBean = mList.get(position);
        if (viewHolder != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myOnItemClickListener != null) {
                        // Reports the position this row had when it was last bound.
                        myOnItemClickListener.onItemClick(viewHolder.itemView, position);
                    }
                }
            });
        }
        if (viewHolder instanceof UnionContentListViewHolder) {
            ((UnionContentListViewHolder) viewHolder).setContentBean(listBean, onClickListenerPer);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before data exists.
        return mList == null ? 0 : mList.size();
    }

    public void setMyOnItemClickListener(MyOnItemClickListener listener) {
        this.myOnItemClickListener = listener;
    }

    public interface MyOnItemClickListener {
        void onItemClick(View view, int position);
    }
}
