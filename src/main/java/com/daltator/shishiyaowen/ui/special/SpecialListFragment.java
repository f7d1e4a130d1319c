/*
 * Shows one classification's contents inside a special, loading them page by page by
 * classification id with pull-to-refresh and load-more. onViewCreated reads both ids from the
 * arguments, wires the adapter and the refresh listeners, then loads the first page. Every load
 * goes through loadData, whose callback works on the same page and mContentList objects the
 * adapter and listeners use. A tapped row is opened after its count id is set to the special's id.
 */
package com.daltator.shishiyaowen.ui.special;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.Page;
import com.daltator.shishiyaowen.hepler.SmartRefreshHelp;
import com.daltator.shishiyaowen.ui.base.BaseFragment;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.handler.RefreshCallbackHellper;
import com.daltator.shishiyaowen.ui.news.adapter.NewsListAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题里一个类别的内容列表（SpecialTabActivity 的一页）：按类别 id 分页加载，下拉刷新、上拉加载，点一行打开该内容。
 */
@ContentView(R.layout.fragment_super_news_list)
public class SpecialListFragment extends BaseFragment {

    @ViewInject(R.id.refreshLayout) private RefreshLayout mRefreshLayout;
    @ViewInject(R.id.recyclerView) private RecyclerView mRecyclerView;
    @ViewInject(R.id.layout_no_data) private LinearLayout layout_no_data;

    /**
     * Classification whose contents are listed; it is sent to the API and passed to the parser.
     */
    private int contentClassifyId;
    /**
     * The special's id, stamped on each opened Content as its count id.
     */
    private int specialId;
    private Page page = new Page();
    private List<Content> mContentList = new ArrayList<>();
    private NewsListAdapter adapter;

    /**
     * The ids go into the argument Bundle rather than fields, so they come back when the system
     * recreates the fragment.
     */
    public static SpecialListFragment newInstance(int contentClassifyId, int specialId) {
        SpecialListFragment fragment = new SpecialListFragment();
        Bundle args = new Bundle();
        args.putInt("contentClassifyId", contentClassifyId);
        args.putInt("specialId", specialId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments fall back to 0.
        contentClassifyId = getArguments().getInt("contentClassifyId", 0);
        specialId = getArguments().getInt("specialId", 0);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new NewsListAdapter(context, mContentList);
        adapter.setmOnItemClickListener(new NewsListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                Content content = mContentList.get(position);
                // 专题里的内容以专题计数
                content.setCountId(specialId);
                OpenHandler.openContent(context, content);
            }
        });
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                loadData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, so loadData sends the page to fetch
                // next.
                page.nextPage();
                loadData();
            }
        });
        // The first page loads as soon as the views are wired, without a pull.
        page.setFirstPage();
        loadData();
    }

    //根据类别ID查内容
    private void loadData() {
        // The callback is handed the refresh layout, the list view, the empty view, the content
        // list and the page so it can handle states besides success; only success and the
        // empty-view tap are overridden here.
        Api.listSpecialContentsByContentClassifyId(contentClassifyId, page, new RefreshCallbackHellper(mRefreshLayout, mRecyclerView, layout_no_data, mContentList, page) {
            @Override
            public void onRefreshSuccess(String json) {
                // Parses the response for this classification and hands it, with the page and the
                // shared list, to noHeaderShowData to update the list and the adapter.
                SmartRefreshHelp.noHeaderShowData(mRefreshLayout, page, adapter,
                        JsonParser.listSpecialContentsByContentClassifyId(json, contentClassifyId), mContentList);
            }

            @Override
            public void onEmptyViewClick(View v) {
                // Tapping the empty view retries from the first page.
                page.setFirstPage();
                loadData();
            }
        });
    }
}
