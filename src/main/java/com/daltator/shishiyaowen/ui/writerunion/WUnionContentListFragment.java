/*
 * Shows a paged, pull-to-refresh list of entries for one child channel, fetched with
 * getAuthorLeagueContentsByChildChannelId using the id passed through newInstance. initViews sets
 * up the adapter, its two click paths and the refresh behaviour, then loads the first page;
 * refresh and load-more move page and request again. Each response is merged into mContentList by
 * SmartRefreshHelp. On completion or error the loading view is hidden, the empty view decided and
 * the refresh indicators stopped. Tapping an entry by either click path opens the author page for
 * that entry's id through OpenHandler.
 */
package com.daltator.shishiyaowen.ui.writerunion;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.base.MvpBaseFragment;
import com.daltator.shishiyaowen.bean.Page;
import com.daltator.shishiyaowen.hepler.SmartRefreshHelp;
import com.daltator.shishiyaowen.listener.EmptyViewClickListener;
import com.daltator.shishiyaowen.net.ComParamsHelper;
import com.daltator.shishiyaowen.net.RetrofitHelper;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.writerunion.adapter.UnionContentListAdapter;
import com.daltator.shishiyaowen.ui.writerunion.bean.WriteUnionConentList;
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

public class WUnionContentListFragment extends MvpBaseFragment {

    /**
     * Argument key shared by newInstance and initInjector.
     */
    public static final String INTENT_KEY_ID = "wunionId";
    private int wunionId;
    private List<WriteUnionConentList.ListBean> mContentList = new ArrayList<>();

    @BindView(R.id.recyclerView_wunion)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_no_data)
    LinearLayout layout_no_data;
    @BindView(R.id.loading_layout)
    RelativeLayout progressBarMiddle;
    @BindView(R.id.refreshLayout_wunion)
    SmartRefreshLayout mRefreshLayout;
    private LinearLayoutManager linearLayoutManager;
    private UnionContentListAdapter unionContentListAdapter;
    private Page page = new Page();

    /**
     * The id travels in the arguments bundle, which the framework keeps when it re-creates the
     * fragment.
     */
    public static Fragment newInstance(int wunionId) {
        Fragment fragment = new WUnionContentListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(INTENT_KEY_ID, wunionId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_wunion_content_list;
    }

    @Override
    protected void initInjector() {
        // Without a bundle getArguments is null, so the fragment must be created through
        // newInstance; a bundle lacking the key gives 0.
        wunionId = getArguments().getInt(INTENT_KEY_ID);
    }

    @Override
    protected void initViews() {
        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        unionContentListAdapter = new UnionContentListAdapter(getContext(), mContentList);
        // Two click routes lead to the same page: this listener reads the entry from the clicked
        // view's tag, while the item listener below looks it up by position.
        unionContentListAdapter.setOnClickListenerPer(new OnClickListenerPer());
        mRecyclerView.setAdapter(unionContentListAdapter);
        unionContentListAdapter.setMyOnItemClickListener(myOnItemClickListener);


        //刷新下拉
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        // Along with the header, the footer also moves the list content while pulled, and
        // over-scroll bounce and drag are turned on.
        mRefreshLayout.setEnableFooterTranslationContent(true);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page.setFirstPage();
                if (mContentList != null) {
                    mContentList.clear();
                    // The adapter is told at once so the old rows disappear before the first page
                    // arrives.
                    unionContentListAdapter.notifyDataSetChanged();
                }
                getAuthorLeagueContentsByChildChannelId();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page advances before the request, so the next request asks for the following
                // page.
                page.nextPage();
                getAuthorLeagueContentsByChildChannelId();
            }
        });
        getAuthorLeagueContentsByChildChannelId();
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * Requests the current page for wunionId. There is no connectivity check here; a failure
     * ends like a completed request.
     */
    private void getAuthorLeagueContentsByChildChannelId() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("channelId", wunionId);
        ComParamsHelper.setCode(map);
        ComParamsHelper.setPage(map, page);

        RetrofitHelper.getBaseApi().getAuthorLeagueContentsByChildChannelId(map)
                .compose(RxHelper.io_main())
                .compose(bindToLife())
                .subscribe(new Observer<WriteUnionConentList>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(WriteUnionConentList writeUnionConentList) {
                        List<WriteUnionConentList.ListBean> listBeans = writeUnionConentList.getList();
                        // The shared helper receives the layout, page, adapter, the new rows and
                        // mContentList together.
                        SmartRefreshHelp.noHeaderShowData(mRefreshLayout, page, unionContentListAdapter, listBeans, mContentList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Ends like a completed request: loading hidden, empty view decided.
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        progressBarMiddle.setVisibility(View.GONE);
                        // The helper decides between list and empty layout from mContentList; its
                        // retry callback resets page to the first page and requests again.
                        SmartRefreshHelp.showEmptyView(mRefreshLayout, mRecyclerView, layout_no_data, mContentList,new EmptyViewClickListener(){
                            @Override
                            public void onViewClick(View view) {
                                page.setFirstPage();
                                getAuthorLeagueContentsByChildChannelId();
                            }
                        });

                        mRefreshLayoutFinsh();
                    }

                    // Stops only the indicators whose mode is enabled on the layout.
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

    private class OnClickListenerPer implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Relies on the adapter having stored the entry as the view's tag; an untagged view is
            // ignored.
            WriteUnionConentList.ListBean listBean = (WriteUnionConentList.ListBean) v.getTag();
            if (listBean != null) {
                OpenHandler.PersonalEssayActivity(getContext(), listBean.getId());
            }
        }
    }

    UnionContentListAdapter.MyOnItemClickListener myOnItemClickListener = new UnionContentListAdapter.MyOnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The position indexes mContentList, the list the adapter was built with.
            WriteUnionConentList.ListBean listBean = mContentList.get(position);
            if (listBean != null) {
                OpenHandler.PersonalEssayActivity(getContext(), listBean.getId());
            }
        }
    };



    // 关闭刷新对话框
    @Override
    public void onPause() {
        super.onPause();
        // Only the refresh indicator is stopped; a pending load-more finishes in the request
        // callbacks.
        if (mRefreshLayout != null && mRefreshLayout.isEnableRefresh()) {
            mRefreshLayout.finishRefresh();
        }
    }

}
