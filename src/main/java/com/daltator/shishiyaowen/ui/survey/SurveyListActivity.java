/*
 * Shows the questionnaire list one page at a time. onCreate connects three things and then loads
 * the first page: pull-to-refresh goes back to the first page, load-more moves to the next page,
 * and a tap opens the survey at that position. requestData asks Api.listQuestionnaireByCode for
 * whatever page the shared Page object holds at that moment. Its success callback either replaces
 * or extends surveys, which is the same list the adapter and the click listener read.
 */
package com.daltator.shishiyaowen.ui.survey;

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
import com.daltator.shishiyaowen.ui.survey.viewholder.SurveyListItemViewHolder;
import com.daltator.shishiyaowen.view.LoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 问卷列表，一页一页加载；点一项打开问卷。
 * Opened by OpenHandler.openFindItemActivity for code 9.
 */
@ContentView(R.layout.activity_vote_list)
public class SurveyListActivity extends BaseActivity {
    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;
    @ViewInject(R.id.loadmore_recycler_view)
    private LoadMoreRecyclerView recyclerView;
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;

    /**
     * Rows are read by position from this list, both by the adapter and by the item-click
     * listener, so the list must line up one to one with the displayed rows.
     */
    private List<Content> surveys = new ArrayList<>();
    private SurveyListAdapter adapter = new SurveyListAdapter();
    /**
     * Refresh and load-more change this object before each request, and the callback reads it
     * afterwards to decide between replacing and appending rows.
     */
    private Page page = new Page();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userHeaderText.setText("问卷调查");
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The page is reset first so that onSuccess sees isFirstPage and clears the old
                // rows instead of appending a duplicate first page.
                page.setFirstPage();
                requestData();
            }
        });
        recyclerView.setOnLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request is made, so the request and the callback
                // both see the new page.
                page.nextPage();
                requestData();
            }
        });
        recyclerView.setOnItemClickListener(new LoadMoreRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position goes straight into surveys, which relies on the adapter showing
                // that list in the same order.
                OpenHandler.openSurveyDetailActivity(SurveyListActivity.this, surveys.get(position));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The first page is set explicitly before the first load, so the first response clears
        // surveys instead of appending to it.
        page.setFirstPage();
        requestData();
    }

    private void requestData() {
        Api.listQuestionnaireByCode(page, new CallbackHandle(swipeRefreshLayout, recyclerView, page) {
            @Override
            public void onSuccess(String result) {
                List<Content> list = JsonParser.listQuestionnaireByCode(result);
                // The first page replaces the list and later pages append to it. For example,
                // pages of 10 and 10 give 20 rows, and a refresh then brings the list back to 10.
                if (page.isFirstPage()) {
                    surveys.clear();
                }
                // A null parse result adds no rows, but the adapter is still notified and the null
                // is still handed to notifyMoreFinish.
                if (list != null) {
                    surveys.addAll(list);
                }
                adapter.notifyDataSetChanged();
                recyclerView.notifyMoreFinish(list);
            }
        });
    }

    /**
     * The adapter reads surveys directly on every bind and count, so it shows changes once
     * notifyDataSetChanged is called.
     */
    class SurveyListAdapter extends RecyclerView.Adapter<SurveyListItemViewHolder> {
        @Override
        public SurveyListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SurveyListItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.survey_list_item, parent, false), SurveyListActivity.this);
        }

        @Override
        public void onBindViewHolder(SurveyListItemViewHolder holder, int position) {
            holder.setContent(surveys.get(position));
        }

        @Override
        public int getItemCount() {
            return surveys.size();
        }
    }

    @Event(R.id.back)
    private void onBackClicked(View view) {
        finish();
    }
}
