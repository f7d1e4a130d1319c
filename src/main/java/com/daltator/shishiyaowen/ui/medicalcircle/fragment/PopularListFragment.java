/*
 * Shows the hot list in a RecyclerView with pull-to-refresh and no load-more. requestData calls
 * the API with a RefreshCallbackHellper that is given the refresh layout, the list, the empty
 * view, mContentList and page. On success the JSON is parsed into CircleBean rows, and
 * SmartRefreshHelp.noHeaderShowData puts them into the list that the adapter renders. A tap opens
 * a detail screen chosen by the row's categoryType. The centre loading layout is hidden when a
 * pull starts and after each response, and it is shown again only when the empty view is tapped.
 */
package com.daltator.shishiyaowen.ui.medicalcircle.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.Page;
import com.daltator.shishiyaowen.hepler.SmartRefreshHelp;
import com.daltator.shishiyaowen.ui.base.BaseFragment;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.handler.RefreshCallbackHellper;
import com.daltator.shishiyaowen.ui.medicalcircle.adapter.CirclePopurlListAdapter;
import com.daltator.shishiyaowen.ui.medicalcircle.circlebean.CircleBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 医圈的热榜（栏目 id 4）：医视界内容和交流帖子里最热的，前十名带名次。
 * categoryType 1 是医视界内容，2 是交流帖子。
 */
@ContentView(R.layout.fragment_circlecontent_list)
public class PopularListFragment extends BaseFragment {
    @ViewInject(R.id.refreshLayout)
    private RefreshLayout mRefreshLayout;
    @ViewInject(R.id.recyclerView)
    private RecyclerView mRecyclerView;
    @ViewInject(R.id.layout_no_data)
    LinearLayout layout_no_data;
    @ViewInject(R.id.loading_layout)
    private RelativeLayout progressBarMiddle;
    private CirclePopurlListAdapter adapter;
    /**
     * The adapter holds this same list object, and the click handler indexes into it. Reassigning
     * the field would leave the adapter showing the old list.
     */
    private List<CircleBean> mContentList = new ArrayList<>();
    private Page page = new Page();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CirclePopurlListAdapter(context, mContentList);
        mRecyclerView.setAdapter(adapter);
        adapter.setmOnItemClickListener(new CirclePopurlListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // The adapter reports adapter positions, and with no header these are indexes into
                // mContentList.
                CircleBean bean = mContentList.get(position);
                // Only categoryType 1 opens the content detail, using contentId and type. Any
                // other value, not just 2, opens the exchange detail using the row's own id.
                if (bean.getCategoryType() == 1) {
                    OpenHandler.openNewsCirCleDetailActivity(context, bean.getContentId(), bean.getType());
                } else {
                    OpenHandler.openMyExchangeDetailActivity(context, bean.getId());
                }
            }
        });
        // 热榜只有一页
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The pull gesture shows its own refresh indicator, so the centre loading layout
                // is hidden rather than shown twice.
                progressBarMiddle.setVisibility(View.GONE);
                requestData();
            }
        });
        // The first load starts as soon as the views exist. Later loads come only from a pull or
        // from a tap on the empty view.
        requestData();
    }

    private void requestData() {
        Api.getHotContextAndHotDiscloseMaterialList(new RefreshCallbackHellper(mRefreshLayout, mRecyclerView, layout_no_data, mContentList, page) {
            @Override
            public void onRefreshSuccess(String json) {
                progressBarMiddle.setVisibility(View.GONE);
                List<CircleBean> list = null;
                try {
                    // If parsing throws, the exception is only printed, and list is passed on as
                    // null.
                    list = JsonParser.getCircleHotContentList(JsonParser.filterData(json).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SmartRefreshHelp.noHeaderShowData(mRefreshLayout, page, adapter, list, mContentList);
            }

            @Override
            public void onEmptyViewClick(View view) {
                // Retrying from the empty view has no pull indicator, so the centre loading layout
                // is shown until the response hides it again.
                progressBarMiddle.setVisibility(View.VISIBLE);
                requestData();
            }
        });
    }
}
