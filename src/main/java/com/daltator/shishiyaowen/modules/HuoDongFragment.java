/*
 * Shows a paged list of activities for the current node code, with pull-to-refresh and load-more
 * from a SmartRefresh layout. Both gestures forward to the listener fields, which move the shared
 * Page cursor and call initData. initData requests Api.getHuodongData. Its callback parses the
 * response, chooses whether to draw dividers from the template style, and replaces or extends
 * mContentList, the list the adapter displays. The page state decides the outcome: the first page
 * replaces the content, and a later page appends or marks the end of the data.
 */
package com.daltator.shishiyaowen.modules;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.Huodong;
import com.daltator.shishiyaowen.bean.HuodongListItem;
import com.daltator.shishiyaowen.bean.Page;
import com.daltator.shishiyaowen.bean.Type;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.common.ConfigKeep;
import com.daltator.shishiyaowen.styletype.StyleType;
import com.daltator.shishiyaowen.ui.base.BaseFragment;
import com.daltator.shishiyaowen.ui.base.OnActivityResultListener;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.handler.RefreshCallbackHellper;
import com.daltator.shishiyaowen.ui.huodong.HuodongBlueModelDetailActivity;
import com.daltator.shishiyaowen.ui.user.adapter.UserHuodongAdapter;
import com.daltator.shishiyaowen.view.ItemDivider;
import com.daltator.shishiyaowen.view.LoadMoreRecyclerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_huodong)
public class HuoDongFragment extends BaseFragment implements OnActivityResultListener {
    private static final String TAG = HuoDongFragment.class.getSimpleName();
    private static final int OPENFROM_USERCENTER = 1;
    public static final int OPENFROM_FIND = 2;
    private UserHuodongAdapter adapter;
    private List<HuodongListItem> mContentList = new ArrayList<>();
    private Huodong huodongData;
    private Page page = new Page();
    private User user;

    private int openFrom = OPENFROM_FIND;


    private LinearLayoutManager linearLayoutManager;
    @ViewInject(R.id.title)
    private TextView userHeaderText;
    @ViewInject(R.id.recyclerView)
    private RecyclerView mRecyclerView;
    @ViewInject(R.id.refreshLayout)
    private RefreshLayout mRefreshLayout;

    /**
     * Load-more advances the page cursor before fetching, so the callback treats the response as a
     * later page.
     */
    LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener = new LoadMoreRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            page.nextPage();
            initData();

        }
    };

    @ViewInject(R.id.layout_no_data)
    LinearLayout layout_no_data;
    private ItemDivider itemDivider;

    /**
     * Refresh rewinds to the first page, so the callback replaces the list instead of appending.
     */
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {

            page.setFirstPage();
            initData();
        }
    };



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }


    private void initView() {
        itemDivider = new ItemDivider(context, R.drawable.item_divider);

        userHeaderText.setText("活动");
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter shows mContentList directly, so the callback's changes to that list appear
        // after notifyDataSetChanged.
        adapter = new UserHuodongAdapter(getActivity(), mContentList);
        adapter.setIsFromUsercenter(false);
        mRecyclerView.setAdapter(adapter);
        // Both SmartRefresh gestures delegate to the listener fields above, so the paging logic
        // lives in one place.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                onRefreshListener.onRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                onLoadMoreListener.onLoadMore();
            }
        });


    }

    private void initData() {
        // Requests activities for the node code held by ConfigKeep.
        String nodeCode = ConfigKeep.getNodeCode();
        // Any exception thrown while issuing the request is only printed, and the list stays as it
        // was.
        try {
            Api.getHuodongData(nodeCode, page,
                    new RefreshCallbackHellper(mRefreshLayout, mRecyclerView, layout_no_data, mContentList, page) {
                        @Override
                        public void onRefreshSuccess(String data) {
                            huodongData = JsonParser.getHuodongData(data);
                            String style = JsonParser.getTemplateStyle(data, "style");
                            if (!TextUtils.isEmpty(style)) {
                                // Dividers appear only for style 113. The decoration is removed
                                // before being added again because RecyclerView would otherwise
                                // stack a duplicate divider on each page load.
                                if (StyleType.typeTheme(style) == 113) {
                                    mRecyclerView.removeItemDecoration(itemDivider);
                                    mRecyclerView.addItemDecoration(itemDivider);
                                } else {
                                    mRecyclerView.removeItemDecoration(itemDivider);
                                }
                            }

                            adapter.setStyle(style);
                            List<HuodongListItem> activityList = huodongData.getActivityList();
                            // A first-page response re-enables load-more. The list is replaced
                            // only when the response has items, so an empty first page leaves the
                            // old items on screen.
                            if (page.isFirstPage()) {

                                mRefreshLayout.setNoMoreData(false);
                                if (activityList != null && activityList.size() != 0) {
                                    mContentList.clear();
                                    mContentList.addAll(activityList);
                                }

                            } else {
                                // On a later page, items are appended; an empty or missing list
                                // marks that there is no more data, which stops further load-more
                                // requests.
                                if (activityList != null && activityList.size() != 0)
                                    mContentList.addAll(activityList);
                                else {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                }

                            }
                            adapter.notifyDataSetChanged();

                        }

                        @Override
                        public void onEmptyViewClick(View view) {

                        }
                    });

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }


    }


    private LoadMoreRecyclerView.OnItemClickListener onItemClickListener = new LoadMoreRecyclerView.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Wraps the tapped item's id in a Content of type ACTIVITY and hands it to OpenHandler
            // to open.
            HuodongListItem huodongListItem = mContentList.get(position);
            if (huodongListItem != null) {
                Content content = new Content();
                content.setId(huodongListItem.getId());
                content.setType(Type.ACTIVITY);
                Intent intent = new Intent(context, HuodongBlueModelDetailActivity.class);
                intent.putExtra("activityId", content.getId());
                intent.putExtra("countID", content.getCountID());

                OpenHandler.openContent(getActivity(), content);
            }

        }
    };


}
