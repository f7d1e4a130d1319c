package com.daltator.shishiyaowen.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.utils.NetworkUtils;
import com.mvp.library.base.MvpBasePresenter;
import com.mvp.library.base.MvpBaseView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;

/**
 * Base fragment of the MVP screens. The view of attachLayoutRes() is inflated and bound with
 * ButterKnife once per fragment instance; initInjector() and initViews() run right after, and
 * updateViews(false) once the view is attached. Streams composed with bindToLife() stop when the
 * fragment is destroyed.
 */
public abstract class MvpBaseFragment extends Fragment implements MvpBaseView {

    @Inject
    protected MvpBasePresenter mPresenter;
    protected Context mContext;
    /**
     * Optional empty view (id empty_layout) with tv_empty_title and tv_empty_imge inside.
     */
    protected View mEmptyLayout;
    /**
     * Optional full-screen loading view (id loading_layout).
     */
    View mLoadingLayout;
    private View mRootView;
    private boolean isNewView;
    private Unbinder unbinder;
    private final PublishSubject<Object> destroySubject = PublishSubject.create();

    protected abstract int attachLayoutRes();

    protected abstract void initInjector();

    protected abstract void initViews();

    /**
     * Loads the screen's data; isRefresh is true for a pull-down refresh.
     */
    protected abstract void updateViews(boolean isRefresh);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(attachLayoutRes(), container, false);
            unbinder = ButterKnife.bind(this, mRootView);
            isNewView = true;
            initInjector();
            initViews();
        } else {
            // The kept view comes back when the pager re-creates this page.
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isNewView) {
            isNewView = false;
            updateViews(false);
        }
    }

    @Override
    public void onDestroy() {
        destroySubject.onNext(this);
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        mRootView = null;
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
        boolean online = noData && NetworkUtils.isConnected(App.getInstance());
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
