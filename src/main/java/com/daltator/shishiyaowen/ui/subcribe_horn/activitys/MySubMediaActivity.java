/*
 * Shows the signed-in user's subscribed self-media list in a pull-to-refresh RecyclerView, and
 * lets the user open each entry or toggle its subscription. initViews wires the adapter and
 * listeners and then calls getMySubscribeSelfMedia. That method sends the node code and page
 * parameters through RetrofitHelper, and onRestart and the empty-view tap call it again after
 * page.setFirstPage(). Results go through SmartRefreshHelp into mContentList, the same list that
 * both item callbacks read by position. Subscription toggles go through MediaSubHandler and redraw
 * only the touched row.
 */
package com.daltator.shishiyaowen.ui.subcribe_horn.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.base.App;
import com.daltator.shishiyaowen.base.MvpBaseActivity;
import com.daltator.shishiyaowen.bean.Page;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.hepler.MediaSubHandler;
import com.daltator.shishiyaowen.hepler.SmartRefreshHelp;
import com.daltator.shishiyaowen.listener.EmptyViewClickListener;
import com.daltator.shishiyaowen.net.ComParamsHelper;
import com.daltator.shishiyaowen.net.RetrofitHelper;
import com.daltator.shishiyaowen.ui.base.CallbackInterface1;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.subcribe_horn.adapters.MediaListAdapter;
import com.daltator.shishiyaowen.ui.subcribe_horn.bean.MediaListDataBean;
import com.daltator.shishiyaowen.ui.subcribe_horn.bean.MeidaListBean;
import com.daltator.shishiyaowen.ui.user.UserLoginActivity;
import com.daltator.shishiyaowen.utils.ToastUtils;
import com.mvp.library.helper.RxHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MySubMediaActivity extends MvpBaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private MediaListAdapter adapter;
    /**
     * Passed to both MediaListAdapter and SmartRefreshHelp, and the click handlers read it by
     * adapter position, so its contents must stay in step with the rows the adapter shows.
     */
    private List<MeidaListBean> mContentList = new ArrayList<>();

    /**
     * Paging state sent with every request by ComParamsHelper.setPage. Each reload path calls
     * setFirstPage on it before fetching.
     */
    private Page page = new Page();

    @BindView(R.id.title)
    TextView title;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_mysub_media;
    }
    @Override
    protected void initInjector() {

    }
    @Override
    protected void initViews() {
        title.setText("我的订阅");
        //设置 Adapter
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(false);
        // Load-more is turned off, so the list is reloaded only by pull-to-refresh, onRestart or a
        // tap on the empty view.
        mRefreshLayout.setEnableLoadMore(false);
        adapter = new MediaListAdapter(getContext(),mContentList);
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets paging before the fetch so the refresh request carries first-page
                // parameters.
                page.setFirstPage();
                getMySubscribeSelfMedia();
            }
        });
        adapter.setmOnItemClickListener(new MediaListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                MeidaListBean bean = mContentList.get(position);
                if(bean != null) {
                    OpenHandler.openMediaDetail(getContext(), bean.getId());
                }
            }

            @Override
            public void onSubClick(View view, int position) {
                // In the app's no-login mode, subscribing is not offered: a toast explains this
                // and the method returns without touching the row.
                if(App.NO_LOGIN_APP) {
                    ToastUtils.showToast(getResources().getString(R.string.str_nologin_app));
                    return;
                }
                // Signed-out users go to UserLoginActivity and the tap is not replayed afterwards.
                // Coming back from that screen runs onRestart, which reloads the list.
                if (!User.isAlreadyLogined()) {
                    startActivity(new Intent(getContext(), UserLoginActivity.class));
                } else {
                    MeidaListBean content = mContentList.get(position);
                    if (content != null) {
                        // The callback captures content and position, so the flag is written to
                        // the bean that was tapped even if the answer arrives later.
                        MediaSubHandler.isSubscribe(content.getId(), new CallbackInterface1() {
                            @Override
                            public void onComplete(boolean success, int type) {
                                if (success) {
                                    // On success, type 1 marks the row subscribed and any other
                                    // type marks it unsubscribed, so type 0 and type 2 both store
                                    // 0. A failed call leaves the bean unchanged.
                                    if (type == 1)
                                        content.setIsSubscribe(1);
                                    else
                                        content.setIsSubscribe(0);
                                    // Redraws just the tapped row so it reflects the new
                                    // isSubscribe value.
                                    adapter.notifyItemChanged(position);
                                }
                            }
                        });

                    }
                }
            }
        });
        // The initial load runs after the adapter, refresh layout and listeners are set, because
        // the response callbacks use all of them.
        page.setFirstPage();
        getMySubscribeSelfMedia();
    }

    @Override
    protected void onRestart() {
        // Runs when the activity returns after being stopped, for example from the detail, login
        // or MoreSubMediaActivity screens, and reloads from the first page so subscription changes
        // made there appear.
        super.onRestart();
        page.setFirstPage();
        getMySubscribeSelfMedia();
    }

    /**
     * 获取我的自媒体列表
     */
    public void getMySubscribeSelfMedia() {
        // The request carries the node code and current page from ComParamsHelper. The response is
        // unwrapped by RxHelper.handleResult and then passed through the base class's bindToLife
        // before the observer sees it.
        HashMap<String, Object> map = new HashMap<>();
        ComParamsHelper.setNodeCode(map);
        ComParamsHelper.setPage(map,page);
        RetrofitHelper.getBaseApi()
                .getMySubscribeSelfMedia(map)
                .compose(RxHelper.handleResult())
                .compose(bindToLife())
                .subscribe(new Observer<MediaListDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MediaListDataBean data) {
                        List<MeidaListBean> list = data.getList();
                        // A null list only adds a toast; it is still handed to noHeaderShowData
                        // with the rest.
                        if(list == null) {
                            ToastUtils.showToast("暂无数据");
                        }
                        SmartRefreshHelp.noHeaderShowData(mRefreshLayout,page, adapter, list, mContentList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are logged. RxJava does not call onComplete after onError, so it
                        // is called here to finish the refresh and show the empty view.
                        e.printStackTrace();
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        // Runs after a response, and from onError after a failure. Tapping the
                        // empty view reloads from the first page.
                        SmartRefreshHelp.showEmptyView(mRefreshLayout,
                                mRecyclerView, mEmptyLayout, mContentList, new EmptyViewClickListener() {
                            @Override
                            public void onViewClick(View v) {
                                page.setFirstPage();
                                getMySubscribeSelfMedia();
                            }
                        });
                    }

                });
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }
    @OnClick(R.id.back)
    public void clickView(View view) {
        finish();
    }

    @OnClick(R.id.sub_more)
    public void onViewClicked() {
        // Opens MoreSubMediaActivity; coming back from it runs onRestart, which reloads the list.
        startActivity(new Intent(getContext(), MoreSubMediaActivity.class));
    }
}
