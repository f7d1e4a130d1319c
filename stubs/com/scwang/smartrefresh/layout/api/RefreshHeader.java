// Stand-in for SmartRefreshLayout 1.x (not served): the view above the content that shows the
// pull-down / refreshing state. The layout shows getView() and tells it each state change.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshHeader {
    View getView();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
