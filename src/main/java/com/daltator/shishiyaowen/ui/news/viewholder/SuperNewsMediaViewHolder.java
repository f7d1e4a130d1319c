/*
 * Row holder that shows a horizontal strip of subscribed media and links to the page listing more
 * media. setup builds the layout manager and, when media exist, a HomeMediaItemAdapter whose item
 * clicks are forwarded to the holder's OnItemClickListener. With no media it shows a colored "more
 * subscriptions" prompt instead. Both "more" texts start MoreSubMediaActivity.
 */
package com.daltator.shishiyaowen.ui.news.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.ui.subcribe_horn.activitys.MoreSubMediaActivity;
import com.daltator.shishiyaowen.ui.subcribe_horn.adapters.HomeMediaItemAdapter;
import com.daltator.shishiyaowen.ui.subcribe_horn.bean.MeidaListBean;
import com.daltator.shishiyaowen.utils.ViewUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SuperNewsMediaViewHolder extends RecyclerView.ViewHolder {
    private Context mContext;
    @ViewInject(R.id.recyclerView)
    public RecyclerView recyclerView;
    @ViewInject(R.id.tv_more)
    public TextView moreTV;
    @ViewInject(R.id.tv_more_sub)
    public TextView more_subTV;

    @ViewInject(R.id.icon)
    public ImageView icon;


    private HomeMediaItemAdapter listAdapter;

    private OnItemClickListener mOnItemClickListener;

    /**
     * Returns null until setup has run with a non-empty list.
     */
    public HomeMediaItemAdapter getListAdapter() {
        return listAdapter;
    }

    public SuperNewsMediaViewHolder(Context activity, View itemView) {
        super(itemView);
        mContext = activity;
        x.view().inject(this, itemView);
    }

    public void setup(List<MeidaListBean> lists) {
        // A new horizontal layout manager is installed on every setup call.
        initLayoutManager();
        if (lists != null && lists.size() > 0) {
            // A new adapter is created for each non-empty setup. An empty or null list leaves any
            // earlier adapter on recyclerView as it was.
            listAdapter = new HomeMediaItemAdapter(mContext, lists);
            recyclerView.setAdapter(listAdapter);
            listAdapter.setmOnItemClickListener(new HomeMediaItemAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // The listener is read when the click happens, so setmOnItemClickListener may
                    // be called before or after setup.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(view, position);
                    }
                }
            });

            more_subTV.setVisibility(View.GONE);

        } else {
            // The prompt is shown only when there are no media, and ViewUtils.colorTextView styles
            // it.
            more_subTV.setVisibility(View.VISIBLE);
            ViewUtils.colorTextView(mContext, more_subTV);

        }

        // One listener serves both moreTV and more_subTV, so either one opens MoreSubMediaActivity
        // from mContext.
        View.OnClickListener moreC = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, MoreSubMediaActivity.class));
            }
        };
        moreTV.setOnClickListener(moreC);
        more_subTV.setOnClickListener(moreC);

        // ViewUtils styles the icon on every setup call.
        ViewUtils.setImageConfigColorBghot_dyline(icon);
    }

    private void initLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(View v, int position);

        void onMoreClick(View v);
    }


}
