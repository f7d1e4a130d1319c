/*
 * Static helpers for paged RecyclerView lists under a SmartRefresh layout. noHeaderShowData merges
 * one page of results into the adapter's backing list and then notifies the adapter; its Page and
 * PageOne overloads share the same logic. showEmptyView stops the layout's refresh and load-more
 * animations, then swaps between the list and an empty-state view based on the collection's size,
 * picking the empty text and icon by network state.
 */
package com.daltator.shishiyaowen.hepler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.base.App;
import com.daltator.shishiyaowen.bean.Page;
import com.daltator.shishiyaowen.bean.PageOne;
import com.daltator.shishiyaowen.listener.EmptyViewClickListener;
import com.daltator.shishiyaowen.utils.NetworkUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.Collection;
import java.util.List;

public class SmartRefreshHelp {

    /**
     * datas must be the mutable list the adapter reads, since it is changed in place before
     * notifyDataSetChanged.
     */
    public static void noHeaderShowData(RefreshLayout refreshLayout, Page page, RecyclerView.Adapter adapter, List result, List datas) {
        // The first page replaces the contents and re-enables load-more, while a later page
        // appends: 10 items plus a page of 5 gives 15.
        if (page.isFirstPage()) {
            refreshLayout.setNoMoreData(false);
            if (result == null || result.size() == 0) {
            } else {
                datas.clear();
                datas.addAll(result);
            }
        } else {
            // An empty later page marks the end of the data, so load-more stays off until the next
            // first-page load resets the flag.
            if (result == null || result.size() == 0) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                datas.addAll(result);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Same merge rules, driven by a PageOne counter.
     */
    public static void noHeaderShowData(RefreshLayout refreshLayout, PageOne page, RecyclerView.Adapter adapter, List result, List datas) {
        if (page.isFirstPage()) {
            refreshLayout.setNoMoreData(false);
            if (result == null || result.size() == 0) {
            } else {
                datas.clear();
                datas.addAll(result);
            }
        } else {
            if (result == null || result.size() == 0) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                datas.addAll(result);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public static void showEmptyView(SmartRefreshLayout refreshLayout, RecyclerView recyclerView,
                                     View emptyView, Collection collection, EmptyViewClickListener mClickListener) {
        // A null layout is allowed, and the animations stop before any visibility change.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        if (collection != null && collection.size() == 0) {
            if (emptyView != null && recyclerView != null) {
                TextView textView = (TextView) emptyView.findViewById(R.id.tv_empty_title);
                ImageView imgView = (ImageView) emptyView.findViewById(R.id.tv_empty_imge);
                emptyView.setVisibility(View.VISIBLE);
                // The listener is attached again each time the empty view is shown, and with a
                // null mClickListener taps do nothing.
                emptyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mClickListener != null) {
                            mClickListener.onViewClick(v);
                        }
                    }
                });
                if (NetworkUtils.isConnected(App.getInstance())) {
                    textView.setText("\u6682\u65e0\u6570\u636e");
                    imgView.setImageResource(R.drawable.icon_no_data);
                } else {
                    textView.setText("\u7f51\u7edc\u5f02\u5e38");
                    imgView.setImageResource(R.drawable.icon_no_net);
                }
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            // A null collection counts as non-empty here and shows the list.
            if (emptyView != null && recyclerView != null) {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

}
