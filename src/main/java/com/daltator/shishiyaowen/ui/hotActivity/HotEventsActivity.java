/*
 * Lists hot activities for the configured node code in a RecyclerView with pull-to-refresh and
 * load-more. Both gestures only move the shared Page cursor and call loadData. Its reply handler
 * resets the list on the first page and appends on later ones. The row style is taken from each
 * reply and set on the adapter before the rows are redrawn.
 */
package com.daltator.shishiyaowen.ui.hotActivity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.Huodong;
import com.daltator.shishiyaowen.bean.HuodongListItem;
import com.daltator.shishiyaowen.bean.Page;
import com.daltator.shishiyaowen.common.ConfigKeep;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.ui.handler.RefreshCallbackHellper;
import com.daltator.shishiyaowen.ui.user.adapter.HotHuodongAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 热门活动: the node's activities, paged, in the row style the server names; a row opens the
 * activity.
 */
public class HotEventsActivity extends BaseActivityByDust {

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;
    @ViewInject(R.id.layout_no_data)
    private LinearLayout layout_no_data;

    /**
     * The list is passed to both the adapter and RefreshCallbackHellper, so it is changed in place
     * and never replaced; page is the cursor sent with every request.
     */
    private List<HuodongListItem> mContentList = new ArrayList<>();
    private HotHuodongAdapter adapter;
    private Page page = new Page();

    @Override
    protected int getLayout() {
        return R.layout.activity_mine_list;
    }

    @Override
    protected void initEventAndData() {
        userHeaderText.setText("热门活动");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new HotHuodongAdapter(context, mContentList);
        recyclerView.setAdapter(adapter);
        // Refresh goes back to the first page before loading, and load more moves the cursor on,
        // so each gesture sends one request for the page it set.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page.setFirstPage();
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page.nextPage();
                loadData();
            }
        });
        // The first load uses the new Page as it was created.
        loadData();
    }

    @Event(R.id.userHeaderBackIcon)
    private void onBackClicked(View view) {
        finish();
    }

    private void loadData() {
        // Anything thrown while starting the request is printed and swallowed, and the list stays
        // as it was.
        try {
            Api.getHuodongData(ConfigKeep.getNodeCode(), page,
                    new RefreshCallbackHellper(refreshLayout, recyclerView, layout_no_data, mContentList, page) {
                        @Override
                        public void onRefreshSuccess(String result) {
                            Huodong huodong = JsonParser.getHuodongData(result);
                            // The row layout follows the style; holders are made after it is set.
                            adapter.setStyle(JsonParser.getTemplateStyle(result, "style"));
                            // A reply that parses to no Huodong is handled as an empty page.
                            List<HuodongListItem> list = huodong == null ? null : huodong.getActivityList();
                            // On the first page the no-more-data mark is lifted and old rows are
                            // dropped before new ones are added, so a refresh replaces the list.
                            if (page.isFirstPage()) {
                                refreshLayout.setNoMoreData(false);
                                mContentList.clear();
                            }
                            if (list != null && list.size() > 0) {
                                mContentList.addAll(list);
                            } else if (!page.isFirstPage()) {
                                // An empty later page marks the end, so load more stops; an empty
                                // first page just leaves the list empty.
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onEmptyViewClick(View view) {
                            // Tapping the empty view reloads from the first page.
                            page.setFirstPage();
                            loadData();
                        }
                    });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
