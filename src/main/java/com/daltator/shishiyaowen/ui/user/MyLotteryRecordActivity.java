/*
 * Shows the signed-in user's award log as a paged list with pull-to-refresh and load-more.
 * initEventAndData runs findview to wire the list, adapter and both refresh listeners, then makes
 * the first request through loadData. Every request passes the shared Page cursor, the refresh
 * layout, the no-data view and the mContentList backing list to a RefreshCallbackHellper. On
 * success the response is parsed and handed to SmartRefreshHelp together with that same list and
 * the adapter.
 */
package com.daltator.shishiyaowen.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.Page;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.ui.handler.RefreshCallbackHellper;
import com.daltator.shishiyaowen.hepler.SmartRefreshHelp;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.ui.user.adapter.MyLotteryListAdapter;
import com.marshalchen.ultimaterecyclerview.divideritemdecoration.HorizontalDividerItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyLotteryRecordActivity extends BaseActivityByDust {
    @BindView(R.id.tv_back)//返回
    ImageView tvBack;
    @BindView(R.id.tv_title)//标题
    TextView tvTitle;
    @BindView(R.id.recyclerView)//展示列表
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.layout_no_data)
    LinearLayout layout_no_data;
    @BindView(R.id.loading_layout)
    RelativeLayout progressBarMiddle;
    /**
     * The same instance goes to the adapter in findview and to every RefreshCallbackHellper in
     * loadData, so all of them work on one list.
     */
    private List<Content> mContentList = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private MyLotteryListAdapter madapter;
    /**
     * Paging cursor shared by the listeners and loadData: setFirstPage is called on refresh or
     * retry and nextPage on load-more, each time before loadData reads it.
     */
    private Page page = new Page();
    /**
     * Set in findview from User.getInstance(); loadData dereferences it, so findview must run
     * first.
     */
    private User mUser = null;

    @Override
    protected int getLayout() {
        return R.layout.activity_shake_list;
    }

    @Override
    protected boolean useButterKnife() {
        return true;
    }

    @Override
    protected void initEventAndData() {
        // Order matters here: findview sets mUser and madapter, and loadData and its callback both
        // use them.
        findview();
        loadData();
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }
    private void initview() {
    }
    private void findview() {
        tvTitle.setText("抽奖记录");
        mUser=User.getInstance();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(context)
                .build();
        mRecyclerView.addItemDecoration(divider);
        madapter = new MyLotteryListAdapter(context, mContentList);
        mRecyclerView.setAdapter(madapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting the cursor before reloading makes the request fetch page one again
                // instead of the page after the last one loaded.
                page.setFirstPage();
                loadData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advance first so the request asks for the following page.
                page.nextPage();
                loadData();
            }
        });
    }

    /**
     * 网络获取数据
     */
    private void loadData() {
        Api.listAwardLogsByMemberId(mUser.getUserId(),page, new RefreshCallbackHellper(mRefreshLayout, mRecyclerView, layout_no_data, mContentList,
                page) {

            @Override
            public void onRefreshSuccess(String result) {
                // Hide the centre loading overlay once a successful response arrives.
                progressBarMiddle.setVisibility(View.GONE);
                List<Content> list = JsonParser.listAwardLogsByMemberId(result);
                // Page, adapter, parsed rows and backing list all go to the helper, which places
                // the rows into mContentList and ends the refresh or load-more state.
                SmartRefreshHelp.noHeaderShowData(mRefreshLayout, page,
                        madapter, list, mContentList);
            }

            @Override
            public void onEmptyViewClick(View v) {
                // A tap on the empty view retries from page one and shows the loading overlay
                // again until onRefreshSuccess hides it.
                page.setFirstPage();
                progressBarMiddle.setVisibility(View.VISIBLE);
                loadData();
            }
        });
    }



}
