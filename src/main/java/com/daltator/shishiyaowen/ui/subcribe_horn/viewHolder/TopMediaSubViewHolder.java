/*
 * Builds the header row of the subscription page: a horizontal strip of followed accounts and a
 * "more" link. The constructor injects the views, installs a MyAttentionMediaItemAdapter on the
 * strip, and forwards both strip taps and the more tap to a single OnItemClickListener. setup
 * feeds the strip, and setShowMySub hides or shows only mySubLayout.
 */
package com.daltator.shishiyaowen.ui.subcribe_horn.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.ui.subcribe_horn.adapters.MyAttentionMediaItemAdapter;
import com.daltator.shishiyaowen.ui.subcribe_horn.bean.MeidaListBean;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import java.util.List;

/**
 * 订阅号页的头部（home_media_top_mysub_list）：我关注的订阅号横排，右侧“更多”。
 * 没有关注时只隐藏横排，“更多”仍可点。
 */
public class TopMediaSubViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.ll_my_sub)
    private View mySubLayout;
    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;
    @ViewInject(R.id.tv_more)
    private TextView moreTV;

    /**
     * Context used for the layout manager and the inner adapter.
     */
    private Context mContext;
    /**
     * Built once per holder; setup only swaps its list.
     */
    private MyAttentionMediaItemAdapter listAdapter;
    private OnItemClickListener mOnItemClickListener;

    public TopMediaSubViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        // Must run before the views are used below, since the fields are null until they are
        // injected.
        x.view().inject(this, itemView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // Horizontal, so the followed accounts line up in one row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        listAdapter = new MyAttentionMediaItemAdapter(mContext);
        recyclerView.setAdapter(listAdapter);
        // The outer listener is read at click time, so it may be set after construction.
        listAdapter.setmOnItemClickListener(new MyAttentionMediaItemAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(view, position);
                }
            }
        });
        moreTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The more tap passes its own view and no position.
                    mOnItemClickListener.onMoreClick(v);
                }
            }
        });
    }

    /**
     * Shows the given media in the strip. The list is kept by reference, so positions handed to
     * onClick index it directly.
     */
    public void setup(List<MeidaListBean> list) {
        listAdapter.setmList(list);
        // A full refresh, since the whole list may have changed.
        listAdapter.notifyDataSetChanged();
    }

    public void setShowMySub(boolean show) {
        // GONE removes the strip's space as well as hiding it.
        mySubLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);

        void onMoreClick(View view);
    }
}
