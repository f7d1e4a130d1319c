// Stand-in for the in-house com.mvp.library module (not in the sources): the view contract that
// presenters call back into.
package com.mvp.library.base;

import io.reactivex.ObservableTransformer;

public interface MvpBaseView {
    void showLoading();

    void hideLoading();

    void showNetError();

    void NoData();

    /** Ties a stream to the view's life, so it stops when the view goes away. */
    <T> ObservableTransformer<T, T> bindToLife();
}
