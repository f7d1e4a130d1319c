/*
 * Loads one child channel's content list page by page into an ILoadListView. One parameter map,
 * built in the constructor with channelId and whatever ComParamsHelper.setCode adds, is reused by
 * every request, and the current page is put into it each time. getData restarts at the first
 * page. getMoreData reuses the shared Page, which advances only after a non-empty result, so an
 * empty page is asked for again next time.
 */
package com.daltator.shishiyaowen.ui.writerunion.persenter;

import com.daltator.shishiyaowen.bean.Page;
import com.daltator.shishiyaowen.net.ComParamsHelper;
import com.daltator.shishiyaowen.net.RetrofitHelper;
import com.daltator.shishiyaowen.ui.subcribe_horn.view.ILoadListView;
import com.daltator.shishiyaowen.ui.writerunion.bean.WriteUnionConentList;
import com.mvp.library.base.MvpBasePresenter;
import com.mvp.library.helper.RxHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class WriteUnionContentListPresenter implements MvpBasePresenter {
    /**
     * Each request writes the current page into this same map through ComParamsHelper.setPage,
     * while the constructor's entries stay.
     */
    HashMap<String, Object> params = new HashMap<>();
    private Page page = new Page();
    private final ILoadListView mView;
    private final int cId;

    public WriteUnionContentListPresenter(int channelId, ILoadListView v) {
        this.cId = channelId;
        this.mView = v;
        params.put("channelId", channelId);
        ComParamsHelper.setCode(params);
    }

    @Override
    public void getData(boolean isPullDownRefresh) {
        // Going back to the first page makes onNext call loadData, replacing what the view shows,
        // instead of appending.
        page.setFirstPage();
        setDataHttp(page, isPullDownRefresh);
    }

    @Override
    public void getMoreData() {
        setDataHttp(page, false);
    }

    private void setDataHttp(final Page page, final boolean isPullDownRefresh) {
        ComParamsHelper.setPage(params, page);
        RetrofitHelper.getBaseApi().getAuthorLeagueContentsByChildChannelId(params)
                .compose(RxHelper.io_main())
                .compose(mView.bindToLife())
                .subscribe(new Observer<WriteUnionConentList>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only a plain first-page load calls showLoading; pull-to-refresh and
                        // load-more requests skip it.
                        if (page.isFirstPage() && !isPullDownRefresh) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(WriteUnionConentList data) {

                        // RxJava 2 never emits null, so data is non-null, but its list may be null
                        // and is passed to the view unchanged.
                        List<WriteUnionConentList.ListBean> list = data.getList();
                        // Example: after getData the page is first. A 10-item result calls
                        // loadData and advances the page, so getMoreData asks for the next page.
                        // An empty result calls NoData and leaves the page where it is.
                        if (page.isFirstPage()) {
                            //如果是第一页
                            mView.loadData(list);
                            if (list != null && list.size() > 0) {
                                page.nextPage();
                            } else {
                                mView.NoData();
                            }
                        } else {
                            mView.loadMoreData(list);
                            if (list != null && list.size() > 0) {
                                page.nextPage();
                            } else {
                                mView.NoMoreData();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // hideLoading runs only in onComplete, so after an error the view is told
                        // showNetError instead.
                        e.printStackTrace();
                        mView.showNetError();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }
}
