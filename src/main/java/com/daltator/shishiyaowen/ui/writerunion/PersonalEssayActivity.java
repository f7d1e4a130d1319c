/*
 * Shows one author's page: a header with the author's details above a paged, pull-to-refresh list
 * of their essays, loaded from getAuthorLeagueHomePage for the channel id passed in the intent.
 * initViews wraps the list adapter in HeaderAndFooterWrapper and installs refresh and load-more
 * listeners that move page and call getAuthorLeagueHomePage, then makes the first request. Each
 * response feeds the list through SmartRefreshHelp, replaces authorBean and rebinds the header,
 * and the share button reads that same authorBean. page, mContentList and authorBean are shared by
 * the listeners, the request callbacks and the click handlers, with callbacks delivered through
 * RxHelper.io_main.
 */
package com.daltator.shishiyaowen.ui.writerunion;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.base.App;
import com.daltator.shishiyaowen.base.MvpBaseActivity;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.Page;
import com.daltator.shishiyaowen.hepler.SmartRefreshHelp;
import com.daltator.shishiyaowen.net.ComParamsHelper;
import com.daltator.shishiyaowen.net.RetrofitHelper;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.news.HeaderAndFooterWrapper;
import com.daltator.shishiyaowen.ui.writerunion.adapter.PersonalEssayListAdapter;
import com.daltator.shishiyaowen.ui.writerunion.bean.UnionLeagueHome;
import com.daltator.shishiyaowen.ui.writerunion.viewholder.TopPersonalViewHolder;
import com.daltator.shishiyaowen.utils.NetworkUtils;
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

public class PersonalEssayActivity extends MvpBaseActivity {

    /**
     * Intent extra key read by initInjector; when the extra is absent, channelId falls back to 0.
     */
    public static final String EXTRA_CID = "cid";
    @BindView(R.id.layout_no_data)
    LinearLayout layout_no_data;
    @BindView(R.id.loading_layout)
    RelativeLayout progressBarMiddle;

    @BindView(R.id.recyclerView_per)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout_per)
    SmartRefreshLayout mRefreshLayout;

    private int channelId;
    private LinearLayoutManager linearLayoutManager;
    private HeaderAndFooterWrapper<RecyclerView.Adapter> headerAndFooterWrapper;
    private TopPersonalViewHolder topPersonalViewHolder;
    /**
     * Paging state that ComParamsHelper.setPage writes into every request; the refresh, load-more
     * and retry handlers move it before each request.
     */
    private Page page = new Page();
    private View headerView = null;//顶部数字栏和标题布局
    private PersonalEssayListAdapter personalEssayListAdapter;
    /**
     * Starts as an empty non-null bean, so showEmptyView can show the empty layout before any
     * response arrives; each onNext then replaces it with the server's author, which may be null.
     */
    private UnionLeagueHome.AuthorBean authorBean = new UnionLeagueHome.AuthorBean();
    /**
     * Backing list handed to the adapter; responses are merged into it through SmartRefreshHelp,
     * and item clicks index into it by position.
     */
    private List<UnionLeagueHome.ListBean> mContentList = new ArrayList<>();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_personal_essay;
    }

    @Override
    protected void initInjector() {
        channelId = getIntent().getIntExtra(EXTRA_CID, 0);
    }

    @Override
    protected void initViews() {
        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        personalEssayListAdapter = new PersonalEssayListAdapter(getContext(), mContentList);
        personalEssayListAdapter.setMyOnItemClickListener(myOnItemClickListener);
        // The essay adapter is wrapped so the author header can sit above its rows; the wrapper,
        // not the inner adapter, is what the RecyclerView shows.
        headerAndFooterWrapper=new HeaderAndFooterWrapper<>(personalEssayListAdapter,getContext());
        mRecyclerView.setAdapter(headerAndFooterWrapper);
        // Inflated once without a parent and kept; it is only handed to the wrapper when a
        // response arrives in onNext.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.writeunion_personal_top, null);
        topPersonalViewHolder = new TopPersonalViewHolder(getContext(), headerView);


        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts again from the first page and drops the old rows before
                // requesting, so the response replaces the list rather than extending it.
                page.setFirstPage();
                if (mContentList != null) {
                    mContentList.clear();
                }
                getAuthorLeagueHomePage();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, so the map built in
                // getAuthorLeagueHomePage asks for the following page.
                page.nextPage();
                getAuthorLeagueHomePage();
            }
        });

        // First load, made only after the views and both listeners are in place.
        getAuthorLeagueHomePage();
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * Loads the current page for channelId and updates both list and header; when offline it
     * instead stops both indicators at once, rolls page back and shows the empty layout with a
     * retry.
     */
    private void getAuthorLeagueHomePage() {
        if (!NetworkUtils.isConnected(getContext())) {
            progressBarMiddle.setVisibility(View.GONE);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            page.rollBackPage();
            // Tapping the empty layout retries from the first page with the loading view shown;
            // this listener is installed only on the offline path.
            layout_no_data.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    page.setFirstPage();
                    progressBarMiddle.setVisibility(View.VISIBLE);
                    getAuthorLeagueHomePage();
                }
            });
            // The empty layout appears only if no rows are held and authorBean is non-null;
            // otherwise the list stays visible.
            showEmptyView();

            ToastUtils.showLongToast("网络异常,请链接网络！");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("channelId", channelId);
        ComParamsHelper.setCode(map);
        ComParamsHelper.setPage(map, page);

        RetrofitHelper.getBaseApi().getAuthorLeagueHomePage(map)
                .compose(RxHelper.io_main())
                .compose(bindToLife())
                .subscribe(new Observer<UnionLeagueHome>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UnionLeagueHome unionLeagueHome) {
                        List<UnionLeagueHome.ListBean> listBeans = unionLeagueHome.getList();
                        // The shared helper receives the layout, page, adapter, the new rows and
                        // mContentList together.
                        SmartRefreshHelp.noHeaderShowData(mRefreshLayout, page, personalEssayListAdapter, listBeans, mContentList);

                        authorBean = unionLeagueHome.getAuthor();

                        // The header view is handed to the wrapper on every response, then bound
                        // to the author only if one was returned.
                        headerAndFooterWrapper.addHeaderView(headerView);
                        if(authorBean!=null){
                            if(topPersonalViewHolder!=null){
                                topPersonalViewHolder.setup(authorBean);
                            }
                        }
                        // The wrapper is notified rather than the inner adapter, so header and
                        // rows redraw together.
                        headerAndFooterWrapper.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        page.rollBackPage();
                        // onComplete does not follow onError, so the loading layout is hidden
                        // here too.
                        progressBarMiddle.setVisibility(View.GONE);
                        mRefreshLayoutFinsh();
                    }

                    @Override
                    public void onComplete() {
                        progressBarMiddle.setVisibility(View.GONE);
                        mRefreshLayoutFinsh();
                    }

                    // Each indicator is finished only if that mode is enabled on the layout.
                    private void mRefreshLayoutFinsh() {
                        if (mRefreshLayout.isEnableRefresh()) {
                            mRefreshLayout.finishRefresh();
                        }
                        if (mRefreshLayout.isEnableLoadMore()) {
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                });

    }

    // 关闭刷新对话框
    @Override
    public void onPause() {
        super.onPause();
        // Only the refresh indicator is stopped here; a pending load-more is left to the request
        // callbacks.
        if (mRefreshLayout != null && mRefreshLayout.isEnableRefresh()) {
            mRefreshLayout.finishRefresh();
        }
    }

    /**
     * 空布局是否显示
     */
    private void showEmptyView() {
        // The empty layout wins when the list is empty and authorBean is non-null; its text and
        // icon are chosen by connectivity at call time, icon_no_data when connected and
        // icon_no_net when not.
        if (mContentList != null && mContentList.size() == 0 && authorBean != null) {
            if (layout_no_data != null && mRecyclerView != null) {
                TextView textView = (TextView) layout_no_data.findViewById(R.id.tv_empty_title);
                ImageView imageView = layout_no_data.findViewById(R.id.tv_empty_imge);
                layout_no_data.setVisibility(View.VISIBLE);
                if (NetworkUtils.isConnected(App.getInstance())) {
                    textView.setText("暂无数据");
                    imageView.setImageResource(R.drawable.icon_no_data);
                } else {
                    textView.setText("网络异常");
                    imageView.setImageResource(R.drawable.icon_no_net);
                }
                mRecyclerView.setVisibility(View.GONE);
            }
        } else {
            if (layout_no_data != null && mRecyclerView != null) {
                layout_no_data.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        }
    }


    @OnClick(R.id.back_btn)
    public void onPer_back(View v) {
        finish();
    }

    @OnClick(R.id.iv_share)
    public void onPer_share(View v) {
        // Does nothing while authorBean is null; with an empty share URL it only shows a toast.
        if (authorBean != null) {
            if (!TextUtils.isEmpty(authorBean.getShareUrl())) {
                // The shared content comes from the author: name as title, info as subtitle, plus
                // image and share URL.
                Content content = new Content();
                content.setTitle(authorBean.getName());
                content.setImgUrl(authorBean.getImageUrl());
                content.setShareUrl(authorBean.getShareUrl());
                content.setSubtitle(authorBean.getInfo());
                OpenHandler.openShareDialog(this, content, 0);
            } else {
                ToastUtils.showToast("暂无分享地址");
            }
        }
    }

    PersonalEssayListAdapter.MyOnItemClickListener myOnItemClickListener=new PersonalEssayListAdapter.MyOnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The position indexes mContentList directly, the list the inner adapter was built
            // with.
            UnionLeagueHome.ListBean listBean=mContentList.get(position);
            if(listBean!=null){
                Content content = new Content();
                content.setContentType(listBean.getContentType());
                // Both id and contentId are filled from the item's content id.
                content.setId(listBean.getContentId());
                content.setContentId(listBean.getContentId());
                content.setTitle(listBean.getTitle());
                OpenHandler.openContent(getContext(), content);
            }
        }
    };


}
