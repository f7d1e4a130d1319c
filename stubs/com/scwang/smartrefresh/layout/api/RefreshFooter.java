// Stand-in for SmartRefreshLayout 1.x (not served): the view below the content that shows the
// pull-up / loading state. The layout shows getView(), tells it each state change and whether all
// data has been loaded.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshFooter {
    View getView();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    /** Returns true when the footer shows the "no more data" state itself. */
    boolean setNoMoreData(boolean noMoreData);
}
