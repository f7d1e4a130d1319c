/*
 * Shows raffles from Api.listDrawRaffle in a LoadMoreRecyclerView, keeping every loaded page in
 * the raffles list that the inner adapter reads directly. Pull-to-refresh resets page to the first
 * page and load-more advances it, and both go through requestData. Its callback replaces the list
 * on the first page and appends otherwise. A tap passes the raffle at that position to
 * OpenHandler.openByIdShakeActivity.
 */
package com.daltator.shishiyaowen.ui.shake;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.Page;
import com.daltator.shishiyaowen.ui.base.BaseActivity;
import com.daltator.shishiyaowen.ui.handler.CallbackHandle;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.viewholder.ShakeListHolder;
import com.daltator.shishiyaowen.view.LoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 抽奖列表，一页一页加载；点一项按抽奖形式打开抽奖页。
 * Opened by OpenHandler.openFindItemActivity for code 3.
 */
@ContentView(R.layout.activity_vote_list)
public class ShakeListActivity extends BaseActivity {
    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;
    @ViewInject(R.id.loadmore_recycler_view)
    private LoadMoreRecyclerView recyclerView;
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;

    /**
     * Shared by the adapter, the click handler and the request callback; it holds the items of all
     * pages loaded so far, in order.
     */
    private List<Content> raffles = new ArrayList<>();
    private ShakeListAdapter adapter = new ShakeListAdapter();
    private Page page = new Page();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userHeaderText.setText("抽奖");
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting the page before requesting makes the reply clear the old list instead of
                // appending to it.
                page.setFirstPage();
                requestData();
            }
        });
        recyclerView.setOnLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request, so requestData always asks for the page
                // object's current page.
                page.nextPage();
                requestData();
            }
        });
        recyclerView.setOnItemClickListener(new LoadMoreRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                OpenHandler.openByIdShakeActivity(ShakeListActivity.this, raffles.get(position));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The first load goes through the same path as a refresh.
        page.setFirstPage();
        requestData();
    }

    private void requestData() {
        try {
            Api.listDrawRaffle(page, new CallbackHandle(swipeRefreshLayout, recyclerView, page) {
                @Override
                public void onSuccess(String result) {
                    List<Content> list = JsonParser.listDrawRaffle(result);
                    // Example: on page 1 a reply of 10 items replaces the list; on page 2 another
                    // 10 are appended, making 20.
                    if (page.isFirstPage()) {
                        raffles.clear();
                    }
                    // A null parse result adds nothing but still refreshes the views.
                    if (list != null) {
                        raffles.addAll(list);
                    }
                    adapter.notifyDataSetChanged();
                    // The parsed list, null or not, is handed to the recycler view after each
                    // reply.
                    recyclerView.notifyMoreFinish(list);
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * An inner class so that it can read the activity's raffles list; it must be notified after
     * every change to that list.
     */
    class ShakeListAdapter extends RecyclerView.Adapter<ShakeListHolder> {
        @Override
        public ShakeListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ShakeListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.shake_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ShakeListHolder holder, int position) {
            holder.setData(raffles.get(position));
        }

        @Override
        public int getItemCount() {
            return raffles.size();
        }
    }

    @Event(R.id.back)
    private void onBackClicked(View view) {
        finish();
    }
}
