package com.daltator.shishiyaowen.ui.subcribe_horn.view;

import com.mvp.library.base.MvpBaseView;

/**
 * This is the view contract for paged lists: the first page, appended pages and the end-of-list
 * signal.
 */
public interface ILoadListView<T> extends MvpBaseView {
    void loadData(T data);

    void loadMoreData(T data);

    void NoMoreData();
}
