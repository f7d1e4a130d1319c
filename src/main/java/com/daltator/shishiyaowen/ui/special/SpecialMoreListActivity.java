/*
 * Lists every content of one special classification, opened with the special's id and the
 * classification as extras. initEventAndData reads the extras, closes the screen when the
 * classification is missing, wires the adapter and the refresh listeners, then loads the first
 * page through requestData. page and mContentList are the same objects for the adapter, the
 * listeners and the refresh callback.
 */
package com.daltator.shishiyaowen.ui.special;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.Column;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.Page;
import com.daltator.shishiyaowen.hepler.SmartRefreshHelp;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.handler.RefreshCallbackHellper;
import com.daltator.shishiyaowen.ui.news.adapter.NewsListAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题分类的更多内容：按类别 id 分页列出该类别的全部内容，下拉刷新、上拉加载，点一行打开该内容。
 * Opened from SpecialSectionViewHolder ("更多"). Extras: countID (the special's id), column (the classify).
 */
public class SpecialMoreListActivity extends BaseActivityByDust {

    @ViewInject(R.id.tv_title) private TextView titleTV;
    @ViewInject(R.id.refreshLayout) private RefreshLayout mRefreshLayout;
    @ViewInject(R.id.recyclerView) private RecyclerView mRecyclerView;
    @ViewInject(R.id.layout_no_data) private LinearLayout layout_no_data;

    /**
     * The special's id from the countID extra, 0 when absent; stamped on each opened Content as
     * its count id.
     */
    private int countID;
    /**
     * The classification shown: its name becomes the title and its id is the key sent to the API
     * and to the parser.
     */
    private Column column;
    private Page page = new Page();
    private List<Content> mContentList = new ArrayList<>();
    private NewsListAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_content_list;
    }

    @Override
    protected void initEventAndData() {
        countID = getIntent().getIntExtra("countID", 0);
        column = (Column) getIntent().getSerializableExtra("column");
        // The title and requestData both dereference column, so the screen closes before either
        // runs when the extra is missing.
        if (column == null) {
            finish();
            return;
        }
        titleTV.setText(column.getName());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewsListAdapter(this, mContentList);
        adapter.setmOnItemClickListener(new NewsListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                Content content = mContentList.get(position);
                // 专题里的内容以专题计数
                content.setCountId(countID);
                OpenHandler.openContent(context, content);
            }
        });
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                requestData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request, so requestData sends the page to fetch
                // next.
                page.nextPage();
                requestData();
            }
        });
        // The first page loads as soon as the screen opens.
        page.setFirstPage();
        requestData();
    }

    @Event(R.id.ll_top_back)
    private void onClickBack(View v) {
        finish();
    }

    private void requestData() {
        // The callback is handed the refresh layout, the list view, the empty view, the list and
        // the page; only success and the empty-view tap are overridden here.
        Api.listSpecialContentsByContentClassifyId(column.getId(), page, new RefreshCallbackHellper(mRefreshLayout, mRecyclerView, layout_no_data, mContentList, page) {
            @Override
            public void onRefreshSuccess(String json) {
                // The response parsed for column.getId() goes to noHeaderShowData with the page
                // and the shared list.
                SmartRefreshHelp.noHeaderShowData(mRefreshLayout, page, adapter,
                        JsonParser.listSpecialContentsByContentClassifyId(json, column.getId()), mContentList);
            }

            @Override
            public void onEmptyViewClick(View v) {
                // Tapping the empty view retries from the first page.
                page.setFirstPage();
                requestData();
            }
        });
    }
}
