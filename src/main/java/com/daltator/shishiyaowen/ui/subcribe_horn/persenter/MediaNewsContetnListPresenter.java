/*
 * Loads the news content list for the node code currently configured in ConfigKeep, page by page,
 * and pushes each page to an ILoadListView. getData resets the shared Page to the first page and
 * fills the list. getMoreData requests whatever page the last non-empty reply advanced to, so it
 * relies on an earlier getData. An empty or null list signals no data or no more data, and an
 * error shows a network error without moving the page.
 */
package com.daltator.shishiyaowen.ui.subcribe_horn.persenter;

import com.daltator.shishiyaowen.bean.Page;
import com.daltator.shishiyaowen.common.ConfigKeep;
import com.daltator.shishiyaowen.net.RetrofitHelper;
import com.daltator.shishiyaowen.ui.subcribe_horn.bean.ContentBeanWithMedia;
import com.daltator.shishiyaowen.ui.subcribe_horn.bean.ContentDataBean;
import com.daltator.shishiyaowen.ui.subcribe_horn.view.ILoadListView;
import com.mvp.library.base.MvpBasePresenter;
import com.mvp.library.helper.RxHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class MediaNewsContetnListPresenter implements MvpBasePresenter {
    private final ILoadListView mView;
    private final String mediaId;
    private final String categoryId;
    /**
     * This cursor is shared by getData and getMoreData. It is reset only in getData and advances
     * once per non-empty reply.
     */
    private Page page = new Page();

    public MediaNewsContetnListPresenter(String mediaId, String categoryId, ILoadListView iLoadListView) {
        this.mediaId = mediaId;
        this.categoryId = categoryId;
        mView = iLoadListView;
    }

    @Override
    public void getData(final boolean isPullDownRefresh) {
        // The page is reset before the request, so a refresh always starts again from the first
        // page, not from where paging had stopped.
        page.setFirstPage();
        // The node code is read on each call rather than stored, so a change in ConfigKeep between
        // calls affects the next request.
        String nodeCode = ConfigKeep.getNodeCode();
        RetrofitHelper.getBaseApi().getNewsContentList(nodeCode, page.getPageNo(), page.getPageSize())
                .compose(RxHelper.<ContentDataBean>handleResult())
                .compose(mView.<ContentDataBean>bindToLife())
                .subscribe(new Observer<ContentDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading view appears only for a load that is not a pull-down
                        // refresh. hideLoading in onComplete runs for both kinds.
                        if (!isPullDownRefresh)
                            mView.showLoading();
                    }

                    @Override
                    public void onNext(ContentDataBean data) {
                        List<ContentBeanWithMedia> list = data.getList();
                        // loadData runs before the size check, so the view receives the list even
                        // when it is null or empty, and NoData follows it.
                        mView.loadData(list);
                        if (list != null && list.size() > 0) {
                            page.nextPage();
                        } else {
                            mView.NoData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // onComplete is skipped after an error in RxJava, so hideLoading is not
                        // called here and the page number stays where it was.
                        mView.showNetError();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getMoreData() {
        // The node code is read again here, so paging follows the current configuration even if it
        // changed since getData.
        String nodeCode = ConfigKeep.getNodeCode();
        RetrofitHelper.getBaseApi().getNewsContentList(nodeCode, page.getPageNo(), page.getPageSize())
                .compose(RxHelper.<ContentDataBean>handleResult())
                .compose(mView.<ContentDataBean>bindToLife())
                .subscribe(new Observer<ContentDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ContentDataBean data) {
                        List<ContentBeanWithMedia> list = data.getList();
                        mView.loadMoreData(list);
                        if (list != null && list.size() > 0) {
                            // Example: after getData has advanced once, this request asks for the
                            // second page; a non-empty reply moves the cursor on to the third.
                            page.nextPage();
                        } else {
                            mView.NoMoreData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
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
