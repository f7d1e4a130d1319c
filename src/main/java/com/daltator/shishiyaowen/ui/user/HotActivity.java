/*
 * Shows a list of recently pushed content for the current node in a SmartRefreshLayout.
 * initEventAndData builds the adapter over mContentList, turns off load-more, connects
 * pull-to-refresh to loadData and loads once. loadData requests Api.contentPushList and gives
 * RefreshCallbackHellper the refresh layout, the list, the no-data layout, mContentList and page.
 * On success the response is parsed into HotBean and mContentList is refilled in place. A tap on
 * the empty view retries the request.
 */
package com.daltator.shishiyaowen.ui.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.HotBean;
import com.daltator.shishiyaowen.bean.Page;
import com.daltator.shishiyaowen.common.ConfigKeep;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.ui.handler.RefreshCallbackHellper;
import com.daltator.shishiyaowen.ui.user.adapter.HotAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 24小时热点: the contents pushed lately (Api.contentPushList), newest first; a row opens its
 * content. The list comes in one piece, so only pull-to-refresh is offered.
 */
public class HotActivity extends BaseActivityByDust {

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;
    @ViewInject(R.id.layout_no_data)
    private LinearLayout layout_no_data;

    /**
     * HotAdapter is built with this very list, so the list is only ever changed in place with
     * clear and addAll and is never reassigned.
     */
    private List<HotBean.ListBean> mContentList = new ArrayList<>();
    private HotAdapter adapter;
    /**
     * The page is only passed to the callback helper and is never moved forward here.
     */
    private Page page = new Page();

    @Override
    protected int getLayout() {
        return R.layout.activity_mine_list;
    }

    @Override
    protected void initEventAndData() {
        userHeaderText.setText("24小时热点");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new HotAdapter(context, mContentList);
        recyclerView.setAdapter(adapter);
        // The whole list comes in one response, so only refresh is needed.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
        loadData();
    }

    @Event(R.id.userHeaderBackIcon)
    private void onBackClicked(View view) {
        finish();
    }

    private void loadData() {
        Api.contentPushList(ConfigKeep.getNodeCode(), new RefreshCallbackHellper(refreshLayout, recyclerView, layout_no_data, mContentList, page) {
            @Override
            public void onRefreshSuccess(String result) {
                try {
                    // If filterData throws JSONException, the catch is reached before clear, so
                    // the old rows stay on screen.
                    HotBean hotBean = new Gson().fromJson(JsonParser.filterData(result).toString(), HotBean.class);
                    // Each success replaces all rows. A response with a null list leaves the list
                    // empty.
                    mContentList.clear();
                    if (hotBean.getList() != null) {
                        mContentList.addAll(hotBean.getList());
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onEmptyViewClick(View view) {
                // A tap on the empty view runs the same request again.
                loadData();
            }
        });
    }
}
