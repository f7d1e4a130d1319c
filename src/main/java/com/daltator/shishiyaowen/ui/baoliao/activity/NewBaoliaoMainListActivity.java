/*
 * Pages through the logged-in member's own tip-offs with the same refresh, load-more and
 * empty-view retry flow as the public list. It calls listDiscloseMaterialByMemberId, which takes
 * only the page and no sort or member id here. A guest is sent to login and the screen closes
 * before any view is set up or any request is made.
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
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.hepler.SmartRefreshHelp;
import com.daltator.shishiyaowen.ui.baoliao.adapter.NewMybaoliaoListAdapter;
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
 * 我的爆料：会员自己的爆料，每条带审核状态，点击打开爆料详情（NewMybaoliaoListAdapter）。
 * Opened from the Mine tab (我要报料) and from BaoliaoHomeActivity; a guest is sent to log in.
 */
public class NewBaoliaoMainListActivity extends BaseActivityByDust {

    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;
    @ViewInject(R.id.layout_no_data)
    private View emptyView;

    /**
     * Final, so the adapter, RefreshCallbackHellper and noHeaderShowData all share this one list
     * object.
     */
    private final List<NewBaoLiaoContent.DataBean.ListBean> contentList = new ArrayList<>();
    private NewMybaoliaoListAdapter adapter;
    /**
     * Page index shared by refresh, load-more and the empty-view retry.
     */
    private final Page page = new Page();

    @Override
    protected int getLayout() {
        return R.layout.activity_baoliao_list;
    }

    @Override
    protected void initEventAndData() {
        // Runs before any setup; the return skips all of it, so a guest never sends a request.
        if (!User.isAlreadyLogined()) {
            OpenHandler.openUserLoginActivity(context);
            finish();
            return;
        }
        tvTitle.setText("我的爆料");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // No click listener is set here, unlike the public list.
        adapter = new NewMybaoliaoListAdapter(context, contentList);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset so a pull-to-refresh requests the first page again.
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
        loadData();
    }

    @Event(R.id.tv_back)
    private void onBackClick(View view) {
        finish();
    }

    private void loadData() {
        Api.listDiscloseMaterialByMemberId(page, new RefreshCallbackHellper(refreshLayout, recyclerView, emptyView, contentList, page) {
            @Override
            public void onRefreshSuccess(String json) {
                NewBaoLiaoContent content = JsonParser.parseListDiscloseMaterialByMemberId(json);
                // A response without a data object gives a null list, passed on unchanged to
                // noHeaderShowData.
                List<NewBaoLiaoContent.DataBean.ListBean> list = content.getData() == null ? null : content.getData().getList();
                SmartRefreshHelp.noHeaderShowData(refreshLayout, page, adapter, list, contentList);
            }

            @Override
            public void onEmptyViewClick(View view) {
                // Tapping the empty view retries from the first page.
                page.setFirstPage();
                loadData();
            }
        });
    }
}
