/*
 * Shows a paged list of votes loaded from the server, with pull-to-refresh, load-more and a tap
 * that opens a vote's detail screen. onCreate wires the listeners and the adapter, resets the
 * shared Page to the first page and sends the first request. Refresh and load-more both change
 * that same Page before calling requestData. Its callback clears the adapter only when the Page is
 * still on the first page, then appends the parsed votes. The style string in each response
 * decides whether a divider is drawn and which item layout the adapter inflates.
 */
package com.daltator.shishiyaowen.ui.vote;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.daltator.shishiyaowen.bean.Page;
import com.daltator.shishiyaowen.bean.Vote;
import com.daltator.shishiyaowen.styletype.StyleType;
import com.daltator.shishiyaowen.ui.base.BaseActivity;
import com.daltator.shishiyaowen.ui.handler.CallbackHandle;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.viewholder.NewsViewTempleHolder;
import com.daltator.shishiyaowen.ui.viewholder.VoteListItemViewHolder;
import com.daltator.shishiyaowen.ui.vote.viewholder.VoteListItemViewHolderShowTime;
import com.daltator.shishiyaowen.view.ItemDivider;
import com.daltator.shishiyaowen.view.LoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_vote_list)
public class VoteListActivity extends BaseActivity {
    private static final String TAG = VoteListActivity.class.getSimpleName();
    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;
    @ViewInject(R.id.loadmore_recycler_view)
    private LoadMoreRecyclerView recyclerView;
    private VoteListAdapter adapter;
    private ItemDivider itemDivider;

    /**
     * Shared paging cursor. The listeners move it and requestData and its callback read it, so its
     * state when a response arrives decides whether the list is replaced or appended to.
     */
    private Page page = new Page();
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userHeaderText.setText("投票");
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        itemDivider = new ItemDivider(context, R.drawable.item_divider);
        recyclerView.setOnLoadMoreListener(onLoadMoreListener);
        recyclerView.setOnItemClickListener(onItemClickListener);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VoteListAdapter();
        recyclerView.setAdapter(adapter);

        // init data
        page.setFirstPage();
        // Runs after the adapter is attached, so the first response has a list to fill.
        requestData();
    }


    private LoadMoreRecyclerView.OnItemClickListener onItemClickListener = new LoadMoreRecyclerView.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // getItem returns null only while no response has been added yet, which the check
            // below covers.
            Vote vote = adapter.getItem(position);
            if (vote != null) {

                OpenHandler.openVoteDetailActivity(VoteListActivity.this, vote.getId(), 0);
            }
        }
    };

    LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener = new LoadMoreRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            p("loadMore");
            // The cursor advances before the request, so the callback sees a later page and
            // appends instead of clearing.
            page.nextPage();
            requestData();
        }
    };

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            p("onRefresh");
            // Going back to the first page makes the callback clear the adapter before adding, so
            // a refresh replaces the list rather than extending it.
            page.setFirstPage();
            requestData();
        }
    };

    private void requestData() {

        CallbackHandle callbackHandle = new CallbackHandle(swipeRefreshLayout,recyclerView, page) {
            @Override
            public void onSuccess(String result) {
                // The base handler, which was given the refresh layout, the list and the Page,
                // runs before the list is updated here.
                super.onSuccess(result);
                List<Vote> votes = JsonParser.listBallot(result);
                // This reads the shared Page when the response arrives, so a refresh or load-more
                // started in between changes which branch runs.
                if (page.isFirstPage()) {
                    adapter.clear();
                }
                String style = JsonParser.getTemplateStyle(result, "style");
                // An empty style leaves the divider as it was, though that style is still passed
                // to the adapter below.
                if (!TextUtils.isEmpty(style)) {
                    if (StyleType.typeTheme(style) == 133) {
                        // Removing before adding keeps the divider from being attached twice when
                        // several responses in a row report 133.
                        recyclerView.removeItemDecoration(itemDivider);
                        recyclerView.addItemDecoration(itemDivider);
                    } else {
                        recyclerView.removeItemDecoration(itemDivider);
                    }
                }
                // The style is set before notifyDataSetChanged so that onCreateViewHolder picks
                // layouts with the new value.
                adapter.setStyle(style);
                adapter.addVotes(votes);
                adapter.notifyDataSetChanged();
                if (recyclerView != null) {
                    // Only this response's batch is handed to the list for its load-more
                    // completion, not the whole accumulated list.
                    recyclerView.notifyMoreFinish(votes);
                }

            }
        };

        Api.listBallot(page, callbackHandle);
    }

    /**
     * Holds the votes gathered across pages. The list is created on the first addVotes call, so
     * until a response arrives the count is 0 and getItem returns null.
     */
    class VoteListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final String TAG = VoteListAdapter.class.getSimpleName();
        private List<Vote> votes;
        private String style;

        /**
         * more data
         *
         * @param votes
         */
        public void addVotes(List<Vote> votes) {
            if (this.votes == null) {
                this.votes = new ArrayList<>();
            }
            // A null batch adds nothing, but the list has still been created above.
            if (votes != null) {
                this.votes.addAll(votes);
            }
        }

        public void clear() {
            if (votes != null) {
                votes.clear();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View itemView = null;
            // Every row uses the same layout, chosen from the latest style and not from viewType:
            // 131 gives the timed layout, 133 the news template, and any other value the default
            // vote layout.
            if (StyleType.typeTheme(style) == 131) {
                itemView = layoutInflater.inflate(R.layout.vote_list_item_new, parent, false);
                 return new VoteListItemViewHolderShowTime(itemView);
            }
            if (StyleType.typeTheme(style) == 133) {
                itemView = layoutInflater.inflate(R.layout.base_news_item_temple, parent, false);
                return new NewsViewTempleHolder(itemView);
            } else {
                itemView = layoutInflater.inflate(R.layout.vote_list_item, parent, false);
                return new VoteListItemViewHolder(itemView, context);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder != null) {
                // Non-recyclable holders stay out of the reuse pool, so a holder inflated for an
                // earlier style is not handed back after the style changes.
                holder.setIsRecyclable(false);
            }
            Vote vote = this.getItem(position);
            // Binding goes by holder type, and the two vote holders take the vote and the context
            // in opposite argument orders.
            if (holder instanceof VoteListItemViewHolder) {

                ((VoteListItemViewHolder) holder).setData(context, vote);
            } else if (holder instanceof VoteListItemViewHolderShowTime){
                ((VoteListItemViewHolderShowTime) holder).setData(vote,context);

            }
            else if (holder instanceof NewsViewTempleHolder) {
                ((NewsViewTempleHolder) holder).setVoteData(context, vote);
            }

        }

        /**
         * Null comes back only when nothing was ever added; on a loaded list an out-of-range
         * position throws from List.get.
         */
        public Vote getItem(int posiotn) {
            if (votes != null) {
                return votes.get(posiotn);
            }
            return null;
        }

        @Override
        public int getItemCount() {
            if (votes != null) {
                return votes.size();
            }
            return 0;
        }

        public void setStyle(String style) {
            this.style = style;
        }
    }

    @Event(R.id.back)
    private void onBackClicked(View view) {
        finish();
    }
}
