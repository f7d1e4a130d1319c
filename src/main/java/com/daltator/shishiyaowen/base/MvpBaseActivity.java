package com.daltator.shishiyaowen.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.utils.NetworkUtils;
import com.mvp.library.base.MvpBasePresenter;
import com.mvp.library.base.MvpBaseView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;

/**
 * Base activity of the MVP screens: the layout of attachLayoutRes() is bound with ButterKnife, then
 * initInjector(), initViews() and updateViews(false) run. Streams composed with bindToLife() stop
 * when the activity is destroyed.
 */
public abstract class MvpBaseActivity extends BaseActivityByDust implements MvpBaseView {

    @Inject
    protected MvpBasePresenter mPresenter;
    /**
     * Optional empty view (id empty_layout) with tv_empty_title and tv_empty_imge inside.
     */
    protected View mEmptyLayout;
    /**
     * Optional full-screen loading view (id loading_layout).
     */
    View mLoadingLayout;
    private final PublishSubject<Object> destroySubject = PublishSubject.create();

    protected abstract int attachLayoutRes();

    protected abstract void initInjector();

    protected abstract void initViews();

    /**
     * Loads the screen's data; isRefresh is true for a pull-down refresh.
     */
    protected abstract void updateViews(boolean isRefresh);

    @Override
    protected int getLayout() {
        return attachLayoutRes();
    }

    @Override
    protected boolean useButterKnife() {
        return true;
    }

    @Override
    protected void initEventAndData() {
        initInjector();
        initViews();
        updateViews(false);
    }

    @Override
    protected void onDestroy() {
        destroySubject.onNext(this);
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        if (mLoadingLayout != null) {
            mLoadingLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingLayout != null) {
            mLoadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetError() {
        hideLoading();
        showEmpty(false);
    }

    @Override
    public void NoData() {
        hideLoading();
        showEmpty(true);
    }

    /**
     * Shows the empty view; a tap on it hides it and loads again.
     */
    private void showEmpty(boolean noData) {
        if (mEmptyLayout == null) {
            return;
        }
        boolean online = noData && NetworkUtils.isConnected(this);
        TextView title = (TextView) mEmptyLayout.findViewById(R.id.tv_empty_title);
        ImageView image = (ImageView) mEmptyLayout.findViewById(R.id.tv_empty_imge);
        if (title != null) {
            title.setText(online ? "暂无数据" : "网络异常");
        }
        if (image != null) {
            image.setImageResource(online ? R.drawable.icon_no_data : R.drawable.icon_no_net);
        }
        mEmptyLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(View.GONE);
                updateViews(false);
            }
        });
    }

    @Override
    public <T> ObservableTransformer<T, T> bindToLife() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.takeUntil(destroySubject);
            }
        };
    }
}
