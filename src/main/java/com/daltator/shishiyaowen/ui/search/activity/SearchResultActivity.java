/*
 * Results screen for one search word: it reads the word from the key_word extra, requests matching
 * content page by page with Api.searchContent, and lists it with pull-to-refresh and load-more.
 * mContentList is passed to the adapter and changed in place, followed by notifyDataSetChanged.
 * page is the shared cursor that refresh resets, load-more advances and a failed request rolls
 * back. A new search from the box stores the word in history, clears the rows and fetches the
 * first page again. When a request ends, either the list or the no-data layout is shown.
 */
package com.daltator.shishiyaowen.ui.search.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.KeyWord;
import com.daltator.shishiyaowen.bean.PageOne;
import com.daltator.shishiyaowen.db.SearchHistoryDao;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.ui.search.adapter.SearchResultAdapter;
import com.daltator.shishiyaowen.view.EditTextWithDelView;
import com.daltator.shishiyaowen.view.ItemDivider;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 功能介绍: 搜索结果列表
 */
public class SearchResultActivity extends BaseActivityByDust {

    @ViewInject(R.id.recyclerView)
    private RecyclerView mRecyclerView;
    @ViewInject(R.id.refreshLayout)
    private RefreshLayout mRefreshLayout;
    @ViewInject(R.id.search_close)
    private TextView close;
    @ViewInject(R.id.input_search)
    private EditTextWithDelView input_search;
    @ViewInject(R.id.search_commit)
    private TextView search;
    @ViewInject(R.id.layout_no_data)
    LinearLayout layout_no_data;
    @ViewInject(R.id.loading_layout)
    private RelativeLayout progressBarMiddle;

    private SearchHistoryDao dao;
    private PageOne page;
    private SearchResultAdapter adapter;

    /**
     * Given to the adapter at creation and afterwards only cleared or appended to, never
     * reassigned.
     */
    List<Content> mContentList = new ArrayList<>();
    /**
     * Current search word: set from the intent in init, replaced by each new search, and sent with
     * every request.
     */
    private String search_word;
    private List<Content> contents;

    @Override
    protected int getLayout() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void initEventAndData() {
        init();
    }

    private void initContent(Intent data) {
        // Reads key_word from getIntent(); a missing extra leaves search_word null.
        search_word = getIntent().getStringExtra("key_word");
    }


    private void init() {
        initContent(getIntent());
        dao = new SearchHistoryDao();
        page = new PageOne();
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new ItemDivider(context ,R.drawable.item_divider));
        adapter = new SearchResultAdapter(this, mContentList);
        mRecyclerView.setAdapter(adapter);

        input_search.setText(search_word);

        input_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    handlerSearch(input_search.getEditableText().toString());
                    return true;
                }
                return false;
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh returns to the first page before fetching, which makes the response
                // replace rows instead of appending them.
                page.setFirstPage();
                getSearchResultData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more advances the page first; if the request fails, onError rolls it back.
                page.nextPage();
                getSearchResultData();
            }
        });
        // The middle spinner is shown only for this first load; onFinished hides it.
        progressBarMiddle.setVisibility(View.VISIBLE);
        getSearchResultData();
    }

    private void getSearchResultData() {
        try {
            Api.searchContent(search_word,page, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        contents = JsonParser.searchContent(result);
                        // On the first page the no-more-data flag is reset and the rows are
                        // replaced, but only when results arrived. An empty first page leaves
                        // mContentList as it was; a new search has already cleared it in
                        // handlerSearch.
                        if (page.isFirstPage()) {
                            mRefreshLayout.setNoMoreData(false);
                            if (contents != null && contents.size() != 0) {
                                mContentList.clear();
                                mContentList.addAll(contents);
                            }
                        } else {
                            // On later pages a null or empty result marks the end so load-more
                            // stops offering more, while any rows are appended after the existing
                            // ones.
                            if (contents == null || contents.size() == 0) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                mContentList.addAll(contents);
                            }
                        }
                        // If parsing throws, the exception is printed before this point and the
                        // list stays as it was.
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Only the page is rolled back; rows already shown stay in place.
                    if (page != null) {
                        page.rollBackPage();
                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                    // Hides the spinner, closes both the refresh and load-more indicators because
                    // either may have started this request, then updates the empty view from
                    // mContentList.
                    progressBarMiddle.setVisibility(View.GONE);
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                    showEmptyView();
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    //显示空布局
    private void showEmptyView() {
        // An empty list shows the no-data layout and hides the list; any rows do the reverse.
        if (mContentList != null && mContentList.size() == 0) {
            if (layout_no_data != null && mRecyclerView != null) {
                layout_no_data.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
        } else {
            if (layout_no_data != null && layout_no_data != null) {
                layout_no_data.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    // 关闭切换
    @Event(R.id.search_close)
    private void onCloseClick(View view) {
        this.finish();
    }

    // 搜索点击事件
    @Event(R.id.search_commit)
    private void onSearchClick(View view) {
        handlerSearch(input_search.getEditableText().toString());
    }

    @Event(R.id.img_title_header)
    private void inputClick(View view) {
    }

    private void handlerSearch(String word) {
        try {
            if (TextUtils.isEmpty(word)) {
                showToast("输入关键词不能为空");
                return;
            }
            // The new word replaces search_word before fetching, so later refresh and load-more
            // use it too.
            search_word = word;
            KeyWord key = new KeyWord();
            key.setWord(word);
            key.setTime(System.currentTimeMillis());
            dao.addKeyWord(key);
            // Rows are cleared and redrawn at once, so old results vanish before the new first
            // page arrives; if that page is empty, the no-data layout appears once the request
            // finishes.
            mContentList.clear();
            adapter.notifyDataSetChanged();
            page.setFirstPage();
            getSearchResultData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
