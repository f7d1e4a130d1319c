/*
 * Adapts an xUtils string request to a list built on SwipeRefreshLayout and LoadMoreRecyclerView.
 * Success does nothing here. An error rolls the shared Page back and marks the list as failed to
 * load, and the finish step stops the refresh spinner.
 */
package com.daltator.shishiyaowen.ui.handler;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltator.shishiyaowen.bean.Page;
import com.daltator.shishiyaowen.view.LoadMoreRecyclerView;

import org.xutils.common.Callback;

/**
 * 回调处理器
 * 1、更新swipeRefreshLayout的状态
 * 2、回调失败时，page回滚至上一页，recyclerView显示加载失败状态
 */
public class CallbackHandle implements Callback.CommonCallback<String> {
    private SwipeRefreshLayout swipeRefreshLayout;//列表刷新组件
    private LoadMoreRecyclerView recyclerView;//列表展示组件
    private Page page;//分页信息

    public CallbackHandle(SwipeRefreshLayout swipeRefreshLayout, LoadMoreRecyclerView recyclerView, Page page) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
        this.page = page;
    }

    @Override
    public void onSuccess(String result) {

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Rolling back lets the next load request the same page again. A null Page or list is
        // allowed and skipped.
        if (null != page) {
            page.rollBackPage();
        }

        if (null != recyclerView) {
            recyclerView.notifyLoadFaild();
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {
        if (null == swipeRefreshLayout) {
            return;
        }
        swipeRefreshLayout.setRefreshing(false);
    }
}
