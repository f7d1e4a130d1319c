/*
 * Base xUtils string callback for paged pull-to-refresh lists built on a SmartRefresh
 * RefreshLayout. Subclasses parse the reply in onRefreshSuccess and handle taps on the empty view
 * in onEmptyViewClick. The base class rolls a Page back on error. When the request finishes, it
 * warns if the network is down, ends both the refresh and load-more animations, and shows the
 * empty view or the list depending on whether the shared collection is empty.
 */
package com.daltator.shishiyaowen.ui.handler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.base.App;
import com.daltator.shishiyaowen.bean.Page;
import com.daltator.shishiyaowen.bean.PageOne;
import com.daltator.shishiyaowen.utils.NetworkUtils;
import com.daltator.shishiyaowen.utils.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.Collection;

import org.xutils.common.Callback;

/**
 * 刷新回调处理器
 * 1、更新mRefreshLayout的状态
 * 2、回调失败时，page回滚至上一页
 */
public abstract class RefreshCallbackHellper implements Callback.CommonCallback<String> {

    private RefreshLayout mRefreshLayout;//列表刷新组件
    private Page page;//分页信息
    private View emptyView;//空布局
    private RecyclerView recyclerView;//展示列表
    /**
     * This is the list the subclass fills; only its size is read here.
     */
    private Collection collection;
    /**
     * This is held as an alternative to Page. onError rolls back only a Page, so a PageOne is left
     * as it is.
     */
    private PageOne pageOne;

    public RefreshCallbackHellper(RefreshLayout swipeRefreshRecyclerView, Page page) {
        this.mRefreshLayout = swipeRefreshRecyclerView;
        this.page = page;
    }

    public RefreshCallbackHellper(RefreshLayout swipeRefreshRecyclerView, PageOne pageOne) {
        this.mRefreshLayout = swipeRefreshRecyclerView;
        this.pageOne = pageOne;
    }

    /**
     * The two constructors that take an empty view route its clicks to onEmptyViewClick, replacing
     * any listener already on that view.
     */
    public RefreshCallbackHellper(RefreshLayout swipeRefreshRecyclerView, RecyclerView recyclerView, View emptyView, Collection collection, PageOne pageOne) {
        this.mRefreshLayout = swipeRefreshRecyclerView;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.collection = collection;
        this.pageOne = pageOne;
        if (emptyView != null) {
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onEmptyViewClick(v);
                }
            });
        }
    }

    public RefreshCallbackHellper(RefreshLayout swipeRefreshRecyclerView, RecyclerView recyclerView, View emptyView, Collection collection, Page page) {
        this.mRefreshLayout = swipeRefreshRecyclerView;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.collection = collection;
        this.page = page;
        if (emptyView != null) {
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onEmptyViewClick(v);
                }
            });
        }
    }


    /**
     * Called from onSuccess with the raw reply, before onFinished, so items added here are counted
     * by the empty-view check.
     */
    public abstract void onRefreshSuccess(String json);

    @Override
    public void onSuccess(String s) {
        onRefreshSuccess(s);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

        if (null != page) {
            page.rollBackPage();
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {
        // This is checked at finish, so the warning appears after both successful and failed
        // requests whenever the device is offline.
        if (!NetworkUtils.isConnected(App.getInstance())) {
            ToastUtils.showLongToast("网络异常，请检查网络！");
        }

        if (null != mRefreshLayout) {
            // Both are ended because the callback does not track whether a refresh or a load-more
            // started the request.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
        showEmptyView();
    }

    //列表没有数据时显示空布局，否则显示列表
    private void showEmptyView() {
        // A null collection counts as not empty and shows the list. A collection of 0 items, with
        // both views set, shows the empty view, with the no-network text and image when offline.
        if (collection != null && collection.size() == 0) {
            if (emptyView != null && recyclerView != null) {
                TextView tvTitle = emptyView.findViewById(R.id.tv_empty_title);
                ImageView imageView = emptyView.findViewById(R.id.tv_empty_imge);
                emptyView.setVisibility(View.VISIBLE);

                if (NetworkUtils.isConnected(App.getInstance())) {
                    tvTitle.setText("暂无数据");
                    imageView.setImageResource(R.drawable.icon_no_data);
                } else {
                    tvTitle.setText("网络异常");
                    imageView.setImageResource(R.drawable.icon_no_net);
                }
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            if (emptyView != null && recyclerView != null) {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    public abstract void onEmptyViewClick(View view);
}
