/*
 * Pages through published tip-offs, newest first. Pull-to-refresh resets the page and load-more
 * advances it, and both then call loadData, which requests listDiscloseMaterialByPublish for the
 * current page. The parsed list goes to SmartRefreshHelp.noHeaderShowData with the same page,
 * adapter and contentList. RefreshCallbackHellper receives the layout, empty view, list and page.
 * A tap wraps the row's id in a new BaoliaoContent and opens the detail screen through
 * OpenHandler.
 */
package com.daltator.shishiyaowen.ui.baoliao.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.Page;
import com.daltator.shishiyaowen.hepler.SmartRefreshHelp;
import com.daltator.shishiyaowen.ui.baoliao.adapter.NewBaoliaoListAdapter;
import com.daltator.shishiyaowen.ui.baoliao.bean.BaoliaoContent;
import com.daltator.shishiyaowen.ui.baoliao.bean.NewBaoLiaoContent;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.handler.RefreshCallbackHellper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 爆料列表：审核通过的爆料，最新的在前（NewBaoliaoListAdapter），点击打开爆料详情。
 * Opened by OpenHandler.openHomeColumn for column id 5 and from BaoliaoHomeActivity.
 */
public class BaoliaoMainListActivity extends BaseActivityByDust {

    /** listDiscloseMaterialByPublish 的排序：1 最新 */
    private static final int SORT_NEWEST = 1;

    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;
    @ViewInject(R.id.layout_no_data)
    private View emptyView;

    /**
     * Final, so the adapter, RefreshCallbackHellper and noHeaderShowData all work on this one list
     * object.
     */
    private final List<NewBaoLiaoContent.DataBean.ListBean> contentList = new ArrayList<>();
    private NewBaoliaoListAdapter adapter;
    /**
     * One Page object keeps the page index across refresh, load-more and retry; the API call and
     * both helpers receive it.
     */
    private final Page page = new Page();

    @Override
    protected int getLayout() {
        return R.layout.activity_baoliao_list;
    }

    @Override
    protected void initEventAndData() {
        tvTitle.setText("爆料");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new NewBaoliaoListAdapter(context, contentList);
        adapter.setOnItemClickListener(new NewBaoliaoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the id is copied from the list row; every other BaoliaoContent field stays
                // null or zero.
                BaoliaoContent content = new BaoliaoContent();
                content.setId(contentList.get(position).getId());
                OpenHandler.openBaoliaoDetailActivity(context, content);
            }
        });
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before loading so a refresh always requests the first page again.
                page.setFirstPage();
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before loadData so the request asks for the following page.
                page.nextPage();
                loadData();
            }
        });
        // First load when the screen opens, with Page in its initial state.
        loadData();
    }

    @Event(R.id.tv_back)
    private void onBackClick(View view) {
        finish();
    }

    private void loadData() {
        // A fresh callback is created for each request, each bound to the same views, list and
        // page.
        Api.listDiscloseMaterialByPublish(SORT_NEWEST, page, new RefreshCallbackHellper(refreshLayout, recyclerView, emptyView, contentList, page) {
            @Override
            public void onRefreshSuccess(String json) {
                NewBaoLiaoContent content = JsonParser.parseListDiscloseMaterialByPublish(json);
                // A response without a data object gives a null list, which is passed on unchanged
                // to noHeaderShowData.
                List<NewBaoLiaoContent.DataBean.ListBean> list = content.getData() == null ? null : content.getData().getList();
                SmartRefreshHelp.noHeaderShowData(refreshLayout, page, adapter, list, contentList);
            }

            @Override
            public void onEmptyViewClick(View view) {
                // Tapping the empty view retries from the first page, the same as a
                // pull-to-refresh.
                page.setFirstPage();
                loadData();
            }
        });
    }
}
