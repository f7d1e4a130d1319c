/*
 * Shows the self-media accounts of one category, whose id and name come in through the intent, as
 * a paged list with pull-to-refresh and load-more. Each fetch builds the common user, node and
 * page parameters, then calls listSelfMediaFreChannel on the base API. Each result is passed to
 * SmartRefreshHelp.noHeaderShowData together with the shared list and adapter. The shared Page is
 * reset to page one on open, refresh, restart and empty-view retry, and advanced on load-more; a
 * failed request rolls it back. Tapping an item opens the media detail. Tapping subscribe checks
 * login and then stores the state reported by MediaSubHandler.
 */
package com.daltator.shishiyaowen.ui.subcribe_horn.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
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
import com.daltator.shishiyaowen.ui.subcribe_horn.view.ILoadListView;
import com.daltator.shishiyaowen.ui.user.UserLoginActivity;
import com.daltator.shishiyaowen.utils.ToastUtils;
import com.mvp.library.helper.RxHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CategoryDownMediaListActivity extends MvpBaseActivity implements ILoadListView {

    public static final String INTENT_KEY_CATEGORY_ID = "category_Id";

    public static final String INTENT_KEY_CATEGORY_NAME = "category_name";

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;


    /**
     * Shared by every request: setFirstPage or nextPage change it before a call, and rollBackPage
     * undoes the step when a call fails.
     */
    private Page page = new Page();
    /**
     * The adapter is built on this list, which is changed in place and followed by an adapter
     * notification after each change.
     */
    private List<MeidaListBean> mContentList = new ArrayList<>();
    private MediaListAdapter adapter;

    //跳转到下级栏目
    private String categoryId;

    private static int REQUESTCODE_CONTENTDETAIL = 3;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_media_down_sub;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {

        String categoryName = getIntent().getStringExtra(INTENT_KEY_CATEGORY_NAME);
        categoryId = getIntent().getStringExtra(INTENT_KEY_CATEGORY_ID);

        // Concatenating with an empty string turns a missing name extra into the text "null"
        // instead of throwing.
        title.setText(categoryName + "");

        adapter = new MediaListAdapter(getContext(), mContentList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setmOnItemClickListener(new MediaListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The adapter position indexes mContentList directly, since the adapter was built
                // on it.
                MeidaListBean bean = mContentList.get(position);
                if (bean != null) {
                    OpenHandler.openMediaDetail(getContext(), bean.getId());
                }
            }

            @Override
            public void onSubClick(View view, final int position) {

                // Checks run in order: app-wide no-login mode shows a message, a logged-out user
                // is sent to login, and only a logged-in user reaches the request.
                if (App.NO_LOGIN_APP) {
                    ToastUtils.showToast(getResources().getString(R.string.str_nologin_app));
                    return;
                }

                if (!User.isAlreadyLogined()) {
                    //先授权登录
                    startActivity(new Intent(getContext(), UserLoginActivity.class));
                    return;
                }

                final MeidaListBean content = mContentList.get(position);
                if (content != null) {
                    // Success with data 1 marks the item subscribed; any other value stores 0. For
                    // example, data 2 gives setIsSubscribe(0). A failed result changes nothing.
                    MediaSubHandler.isSubscribe(content.getId(), new CallbackInterface1() {
                        @Override
                        public void onComplete(boolean isSuccess, int data) {
                            if (isSuccess) {
                                //更新订阅状态
                                if (data == 1) {
                                    content.setIsSubscribe(1);
                                } else {
                                    content.setIsSubscribe(0);
                                }
                                // Only the tapped row is redrawn.
                                adapter.notifyItemChanged(position);
                            }
                        }
                    });
                }

            }
        });


        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                listSelfMediaFreChannel();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the call. If the call fails, onError rolls it back,
                // so the next load-more asks for the same page again.
                page.nextPage();
                listSelfMediaFreChannel();
            }
        });
        page.setFirstPage();
        listSelfMediaFreChannel();

    }

    @Override
    protected void onRestart() {
        // Reloads page one whenever the activity comes back from being stopped, for example after
        // a detail or login screen closes.
        super.onRestart();
        page.setFirstPage();
        listSelfMediaFreChannel();
    }

    private void listSelfMediaFreChannel() {
        // The parameter map is rebuilt on every call, so each request carries the current page.
        HashMap<String, Object> hashMap = new HashMap<>();

        ComParamsHelper.setUserId(hashMap);
        ComParamsHelper.setNodeCode(hashMap);
        ComParamsHelper.setPage(hashMap, page);

        RetrofitHelper.getBaseApi()
                .listSelfMediaFreChannel(categoryId, hashMap)
                .compose(RxHelper.handleResult())
                .compose(bindToLife())
                .subscribe(new Observer<MediaListDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MediaListDataBean data) {

                        List<MeidaListBean> list = data.getList();

                        SmartRefreshHelp.noHeaderShowData(mRefreshLayout, page, adapter, list, mContentList);
                    }

                    // Errors end the indicators and step back a page advanced by load-more. By the
                    // RxJava contract onComplete does not follow onError, so no empty view is shown
                    // after a failure.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        page.rollBackPage();
                    }

                    @Override
                    public void onComplete() {
                        // Runs only after a successful response; the empty view's retry reloads
                        // from the first page.
                        SmartRefreshHelp.showEmptyView(mRefreshLayout, mRecyclerView, mEmptyLayout, mContentList, new EmptyViewClickListener() {
                            @Override
                            public void onViewClick(View view) {
                                page.setFirstPage();
                                listSelfMediaFreChannel();
                            }
                        });
                    }
                });
    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }


    @Override
    public void NoMoreData() {
        // Ends load-more and marks the list as exhausted, so the footer stops offering more.
        mRefreshLayout.finishLoadMoreWithNoMoreData();
    }


    @Override
    public void loadData(Object data) {
        // The unchecked cast only checks that data is a List; an element of another type fails
        // later, when it is read as MeidaListBean.
        List<MeidaListBean> list = (List<MeidaListBean>) data;

        // Replaces the contents instead of appending. For example, 20 old items and 10 new ones
        // leave 10.
        mContentList.clear();
        mContentList.addAll(list);
        adapter.notifyDataSetChanged();

        mRefreshLayout.finishRefresh();
    }

    @Override
    public void loadMoreData(Object data) {
        List<MeidaListBean> list = (List<MeidaListBean>) data;
        // The old size is read before addAll. For example, 20 items plus 10 new ones notifies
        // inserts at positions 20 to 29.
        int positionStart = mContentList.size();
        mContentList.addAll(list);
        mRefreshLayout.finishLoadMore();
        adapter.notifyItemRangeInserted(positionStart, list.size());
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUESTCODE_CONTENTDETAIL) {
            data.getIntExtra("position", 0);
            data.getBooleanExtra("isSubscribe", false);
        }
    }
}
