/*
 * Base xUtils string callback for paged list loads that ties one request to a refresh layout, a
 * Page and, optionally, an empty-state view. Subclasses parse the body in onRefreshSuccess, and on
 * error the Page is rolled back. In onFinished the layout's refresh and load-more animations stop,
 * and the empty view or the list is shown based on the shared collection's size at that moment.
 * The collection is held by reference, so onRefreshSuccess has to update it before onFinished
 * runs, or the empty check sees stale data.
 */
package com.daltator.shishiyaowen.hepler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.base.App;
import com.daltator.shishiyaowen.bean.Page;
import com.daltator.shishiyaowen.utils.NetworkUtils;
import com.daltator.shishiyaowen.utils.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.Collection;

import org.xutils.common.Callback;

public abstract class RefreshCallbackHellper implements Callback.CommonCallback<String> {

    private RefreshLayout mRefreshLayout;
    private Page page;
    private View emptyView;
    private Collection collection;
    private RecyclerView recyclerView;

    /**
     * Without the list, the empty view and the collection, showEmptyView does nothing and no click
     * handler is attached.
     */
    public RefreshCallbackHellper(RefreshLayout mRefreshLayout, Page page) {
        this.mRefreshLayout = mRefreshLayout;
        this.page = page;
    }

    public RefreshCallbackHellper(RefreshLayout mRefreshLayout, RecyclerView recyclerView,
                                  View emptyView, Collection collection, Page page) {
        this.mRefreshLayout = mRefreshLayout;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.collection = collection;
        this.page = page;
        // The click handler is attached once, here, and forwards every tap to onEmptyViewClick.
        if (emptyView != null) {
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onEmptyViewClick(view);
                }
            });
        }
    }

    @Override
    public void onSuccess(String result) {
        onRefreshSuccess(result);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if (page != null) {
            page.rollBackPage();
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {
        // This check runs on every finish, so the offline toast can appear even after a successful
        // reply.
        if (!NetworkUtils.isConnected(App.getInstance())) {
            ToastUtils.showLongToast("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\uff01");
        }
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
        showEmptyView();
    }

    public abstract void onEmptyViewClick(View view);

    public abstract void onRefreshSuccess(String result);

    public void showEmptyView() {
        // A null collection falls to the else branch and shows the list. For example, size 0 while
        // offline shows the no-network icon, and size 3 shows the list.
        if (collection != null && collection.size() == 0) {
            if (emptyView != null && recyclerView != null) {
                // The empty view must contain both ids with these view types, or the casts or
                // setText calls fail.
                TextView textView = (TextView) emptyView.findViewById(R.id.tv_empty_title);
                ImageView imgView = (ImageView) emptyView.findViewById(R.id.tv_empty_imge);
                emptyView.setVisibility(View.VISIBLE);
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
            if (emptyView != null && recyclerView != null) {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }
}
