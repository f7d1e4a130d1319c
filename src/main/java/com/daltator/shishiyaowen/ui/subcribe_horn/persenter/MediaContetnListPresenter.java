/*
 * Loads one media's content for one category from the base API, page by page, and pushes each page
 * to an ILoadListView. Both load methods share one Page: getData resets it and fills the list, and
 * getMoreData continues from the page the last successful load left. The page moves forward only
 * when a non-empty list arrives. An empty or null list makes the view show no data or no more
 * data. An error shows a network error and leaves the page as it was.
 */
package com.daltator.shishiyaowen.ui.subcribe_horn.persenter;

import com.daltator.shishiyaowen.bean.Page;
import com.daltator.shishiyaowen.net.RetrofitHelper;
import com.daltator.shishiyaowen.ui.subcribe_horn.bean.ContentBean;
import com.daltator.shishiyaowen.ui.subcribe_horn.bean.ContentListDataBean;
import com.daltator.shishiyaowen.ui.subcribe_horn.view.ILoadListView;
import com.mvp.library.base.MvpBasePresenter;
import com.mvp.library.helper.RxHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class MediaContetnListPresenter implements MvpBasePresenter {
    private final ILoadListView mView;
    private final String mediaId;
    private final String categoryId;
    /**
     * This is the paging cursor shared by both calls. Example: getData resets it to the first
     * page, a non-empty reply advances it by one, and the next getMoreData asks for the page after
     * that.
     */
    private Page page = new Page();

    public MediaContetnListPresenter(String mediaId, String categoryId, ILoadListView iLoadListView) {
        this.mediaId = mediaId;
        this.categoryId = categoryId;
        mView = iLoadListView;
    }

    @Override
    public void getData(final boolean isPullDownRefresh) {
        // Resetting before the request makes every refresh or first load ask for the first page,
        // whatever page earlier scrolling had reached.
        page.setFirstPage();
        RetrofitHelper.getBaseApi().getSelfContentList(mediaId, categoryId, page.getPageNo(), page.getPageSize())
                .compose(RxHelper.<ContentListDataBean>handleResult())
                .compose(mView.<ContentListDataBean>bindToLife())
                .subscribe(new Observer<ContentListDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading view is shown only when this is not a pull-down refresh.
                        // hideLoading in onComplete still runs in both cases.
                        if (!isPullDownRefresh)
                            mView.showLoading();
                    }

                    @Override
                    public void onNext(ContentListDataBean data) {
                        List<ContentBean> list = data.getList();
                        // The list goes to the view before the empty check, so loadData also
                        // receives null or empty lists, and NoData follows them.
                        mView.loadData(list);
                        if (list != null && list.size() > 0) {
                            page.nextPage();
                        } else {
                            mView.NoData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava never calls onComplete after onError, so hideLoading does not run
                        // on this path and the page is not advanced.
                        e.printStackTrace();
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
        // There is no reset here: the request uses the page left by the last non-empty reply, so
        // repeated empty replies keep asking for the same page.
        RetrofitHelper.getBaseApi().getSelfContentList(mediaId, categoryId, page.getPageNo(), page.getPageSize())
                .compose(RxHelper.<ContentListDataBean>handleResult())
                .compose(mView.<ContentListDataBean>bindToLife())
                .subscribe(new Observer<ContentListDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ContentListDataBean data) {
                        List<ContentBean> list = data.getList();
                        // The view gets the list even when it is null or empty; NoMoreData is sent
                        // after it in that case.
                        mView.loadMoreData(list);
                        if (list != null && list.size() > 0) {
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
