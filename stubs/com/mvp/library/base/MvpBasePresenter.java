// Stand-in for the in-house com.mvp.library module (not in the sources): the presenter contract
// that the app's presenters implement and its MVP screens call.
package com.mvp.library.base;

public interface MvpBasePresenter {
    /** Loads the first page; isPullDownRefresh is true when the pull-down gesture started it. */
    void getData(boolean isPullDownRefresh);

    /** Loads the next page. */
    void getMoreData();
}
