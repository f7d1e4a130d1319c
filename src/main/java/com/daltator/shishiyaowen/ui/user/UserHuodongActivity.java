/*
 * Shows the signed-in user's own activities in a RecyclerView with pull-to-refresh, under the
 * header "我的活动". initView binds an adapter to mContentList and routes the SmartRefreshLayout's
 * refresh gesture to onRefreshListener, which resets page and calls initData. initData asks the
 * Api for the user's activities. On success it merges the parsed items into mContentList,
 * depending on whether page is on its first page, and then notifies the adapter. The page object
 * and mContentList are shared by the listeners, the callback helper and the adapter.
 */
package com.daltator.shishiyaowen.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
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
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.handler.RefreshCallbackHellper;
import com.daltator.shishiyaowen.ui.huodong.HuodongBlueModelDetailActivity;
import com.daltator.shishiyaowen.ui.user.adapter.UserHuodongAdapter;
import com.daltator.shishiyaowen.view.ItemDivider;
import com.daltator.shishiyaowen.view.LoadMoreRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class UserHuodongActivity extends BaseActivityByDust {

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;

    @ViewInject(R.id.recyclerView)
    private RecyclerView huodongList;
    @ViewInject(R.id.huodong_mywork)
    private ImageView userwork;

    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout swipeRefreshLayout;



    @ViewInject(R.id.userAddressAdd)
    private TextView userAddressAdd;

    @ViewInject(R.id.layout_no_data)
    LinearLayout layout_no_data;

    private LinearLayoutManager linearLayoutManager;
    private UserHuodongAdapter adapter;

    private User user;
    private int openFrom;
    private ItemDivider itemDivider;
    private Huodong huodongData;
    /**
     * Holds only the items parsed from the latest response; the items on screen live in
     * mContentList.
     */
    private List<HuodongListItem> contents=new ArrayList<>();
    private Page page=new Page();
    /**
     * Handed to the adapter and to the callback helper and only ever cleared or appended to, never
     * reassigned, so all of them keep working on the same list object.
     */
    private List<HuodongListItem> mContentList = new ArrayList<>();

    @Override
    protected void initEventAndData() {
        initView();
        initData();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_huodong;
    }



    private void initView() {
        itemDivider = new ItemDivider(context, R.drawable.item_divider);
        // Defaults to 0 when the starting intent carries no "openFrom" extra.
        openFrom = getIntent().getIntExtra("openFrom", 0);
        userHeaderText.setText("我的活动");
        userwork.setVisibility(View.VISIBLE);
        huodongList.setHasFixedSize(false);
        huodongList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserHuodongAdapter(this, mContentList);
        huodongList.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Forwards to the field below so a pull gesture goes through the same page reset
                // and reload.
                onRefreshListener.onRefresh();
            }
        });
    }

    private void initData() {
        user = User.getInstance();
        try {
            // The request carries only the user id, turned into a string; page goes only to the
            // callback helper. If User.getInstance() returned null, the resulting exception is
            // caught below and only printed.
            Api.getHuodongDataByMemberId(""+user.getUserId(), new RefreshCallbackHellper(swipeRefreshLayout,huodongList,layout_no_data,mContentList,page) {
                @Override
                public void onRefreshSuccess(String result) {
                    contents = JsonParser.getHuodongDataFromUserCenter(result);
                    // On the first page a non-empty result replaces the list, while an empty one
                    // leaves the old items shown. On later pages results are appended, and an
                    // empty page marks the end. Example: 10 items, then 10 more, gives 20; an
                    // empty page after that keeps 20 and stops load-more.
                    if (page.isFirstPage()) {
                        // Clears any earlier no-more-data state so load-more works again after a
                        // refresh.
                        swipeRefreshLayout.setNoMoreData(false);
                        if (contents != null && contents.size() != 0) {
                            mContentList.clear();
                            mContentList.addAll(contents);
                        }
                    } else {
                        if (contents != null && contents.size() != 0) {
                            mContentList.addAll(contents);
                        } else {
                            swipeRefreshLayout.finishLoadMoreWithNoMoreData();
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

    LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener = new LoadMoreRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Advances page before reloading, so the success branch appends instead of replacing.
            page.nextPage();
            initData();
        }
    };

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            page.setFirstPage();
            initData();
        }
    };

    private LoadMoreRecyclerView.OnItemClickListener onItemClickListener = new LoadMoreRecyclerView.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // position indexes mContentList, the same list the adapter shows; null entries are
            // ignored.
            HuodongListItem item = mContentList.get(position);
            if (item == null) return;
            // Only the id and the ACTIVITY type are filled in, and these are what
            // OpenHandler.openContent receives to decide which screen to open.
            Content content = new Content();
            content.setId(item.getId());
            content.setType(Type.ACTIVITY);
            Intent intent = new Intent(context, HuodongBlueModelDetailActivity.class);
            intent.putExtra("activityId", content.getId());
            intent.putExtra("countID",content.getCountID());
            OpenHandler.openContent(UserHuodongActivity.this, content);
        }
    };

    /**
     * xUtils calls onIconClicked for clicks on either view id; the switch tells them apart.
     */
    @Event({R.id.userHeaderBackIcon,
            R.id.huodong_mywork})

    private void onIconClicked(View view) {
        switch (view.getId()) {
            case R.id.userHeaderBackIcon: //顶部返回按钮
                finish();
                break;
            case R.id.huodong_mywork: //作品入口
                startActivity(new Intent(this, UserWorkActivity.class));
                break;
        }
    }





}
