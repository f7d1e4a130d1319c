/*
 * Shows a column page in two parts that load separately. requestHeader fetches the Special once
 * and fills the title, summary and top image, revealing the header only on success. requestData
 * fetches pages of contents through RefreshCallbackHellper, which is given the refresh layout,
 * list, no-data view and page. Refresh resets page to the first page and load-more advances it
 * before calling requestData; the header is not requested again on refresh. Each reply's parsed
 * list goes to SmartRefreshHelp.noHeaderShowData along with page, adapter and mContentList.
 */
package com.daltator.shishiyaowen.ui.special;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.Page;
import com.daltator.shishiyaowen.bean.Special;
import com.daltator.shishiyaowen.hepler.SmartRefreshHelp;
import com.daltator.shishiyaowen.listener.CallBack;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.handler.RefreshCallbackHellper;
import com.daltator.shishiyaowen.ui.news.adapter.NewsListAdapter;
import com.daltator.shishiyaowen.utils.GlideUtils;
import com.daltator.shishiyaowen.utils.ViewUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 专栏详情页：专栏的头图、标题、导语（Api.getSpecialContentById），下面分页列出专栏的全部内容
 * （Api.getSpecialContentsForColumn），下拉刷新、上拉加载，点一行打开该内容。
 * Opened by OpenHandler for SPECIAL content of special type 2. Extras: ID.
 */
public class SpecialColumnDetailsActivity extends BaseActivityByDust {

    @ViewInject(R.id.tv_title) private TextView titleTV;
    @ViewInject(R.id.ll_header) private LinearLayout headerLL;
    @ViewInject(R.id.iv_top) private ImageView topIV;
    @ViewInject(R.id.tv_summary) private TextView summaryTV;
    @ViewInject(R.id.refreshLayout) private RefreshLayout mRefreshLayout;
    @ViewInject(R.id.recyclerView) private RecyclerView mRecyclerView;
    @ViewInject(R.id.layout_no_data) private LinearLayout layout_no_data;

    private int id;
    private Page page = new Page();
    /**
     * Backing list for the rows; row taps look up their item here by position, and the list is
     * also given to the refresh helper.
     */
    private List<Content> mContentList = new ArrayList<>();
    private NewsListAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_content_list;
    }

    @Override
    protected void initEventAndData() {
        // Read with key ID, unlike SpecialActivity's specialId; a missing extra gives 0.
        id = getIntent().getIntExtra("ID", 0);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewsListAdapter(this, mContentList);
        adapter.setmOnItemClickListener(new NewsListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The position given by the adapter indexes mContentList directly, so the list and
                // the adapter rows must stay in step.
                OpenHandler.openContent(context, mContentList.get(position));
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
                page.nextPage();
                requestData();
            }
        });
        // The header and the first page are requested in parallel; setFirstPage must come before
        // requestData so that the request starts from the first page.
        requestHeader();
        page.setFirstPage();
        requestData();
    }

    @Event(R.id.ll_top_back)
    private void onClickBack(View v) {
        finish();
    }

    /**
     * 专栏的标题、头图和导语
     */
    private void requestHeader() {
        try {
            // Passes 0 where SpecialActivity passes its per-category count, since only the header
            // fields of the reply are used here.
            Api.getSpecialContentById(id, 0, new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    Special special = JsonParser.getSpecialContentById(result);
                    if (special == null) {
                        return;
                    }
                    titleTV.setText(special.getTitle());
                    summaryTV.setText(special.getSummary());
                    // The header stays hidden unless a Special is parsed, so a failed load shows
                    // only the list.
                    headerLL.setVisibility(View.VISIBLE);
                    // Without an image URL, the top image is neither resized to 16:9 nor loaded.
                    if (!TextUtils.isEmpty(special.getImgUrl())) {
                        ViewUtils.setViewRate(topIV, 16, 9);
                        GlideUtils.loaderImage(context, special.getImgUrl(), topIV);
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void requestData() {
        Api.getSpecialContentsForColumn(id, 0, page, new RefreshCallbackHellper(mRefreshLayout, mRecyclerView, layout_no_data, mContentList, page) {
            @Override
            public void onRefreshSuccess(String json) {
                // Parses the reply with getColumnHomePageData and hands it, with the page, adapter
                // and list, to the helper to show.
                SmartRefreshHelp.noHeaderShowData(mRefreshLayout, page, adapter,
                        JsonParser.getColumnHomePageData(json, false), mContentList);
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
