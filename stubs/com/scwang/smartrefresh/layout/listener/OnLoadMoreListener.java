// Stand-in for SmartRefreshLayout 1.x (not served): loading the next page started (pull up, the
// list reaching its end, or autoLoadMore).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
