/*
 * Shows one video column as a paged list: the column id arrives through the fragment arguments,
 * and each load asks Api.getColumnHomePageData for the current page. Pull-to-refresh resets the
 * page and load-more advances it, and both call the same loader. The Page object shared between
 * the listeners and the callback therefore decides whether a reply replaces the list or is
 * appended to it. Replies land in mVideoList, which the adapter holds by reference, and one click
 * listener handles likes and shares for every row.
 */
package com.daltator.shishiyaowen.ui.video.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.Page;
import com.daltator.shishiyaowen.ui.base.BaseFragment;
import com.daltator.shishiyaowen.ui.base.CallbackInterface;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.handler.RefreshCallbackHellper;
import com.daltator.shishiyaowen.ui.handler.TopHandler;
import com.daltator.shishiyaowen.ui.video.adapter.VideoListAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 视频列表页：一个视频栏目的内容，下拉刷新、上拉加载下一页。
 */
@ContentView(R.layout.video_list_fragment)
public class VideoListFragment extends BaseFragment {

    /**
     * Argument key written by newInstance and read back in onViewCreated; both must use the same
     * key.
     */
    private static final String INTENT_KEY_COLUMN_ID = "column_id";

    @ViewInject(R.id.recyclerView)
    private RecyclerView mRecyclerView;
    @ViewInject(R.id.refreshLayout)
    private RefreshLayout mRefreshLayout;
    @ViewInject(R.id.layout_no_data)
    private LinearLayout layout_no_data;// 无数据

    /**
     * Backing list handed to the adapter and to the refresh helper; it is only cleared and
     * refilled in place, so both keep seeing the same list object.
     */
    private ArrayList<Content> mVideoList = new ArrayList<Content>();
    private VideoListAdapter adapter;
    /**
     * Created in onViewCreated and shared with the refresh callback, which reads it after each
     * reply to choose between replacing and appending.
     */
    private Page page;
    private int column_id;

    public static VideoListFragment newInstance(int columnId) {
        VideoListFragment fragment = new VideoListFragment();
        Bundle args = new Bundle();
        args.putInt(INTENT_KEY_COLUMN_ID, columnId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Falls back to -1 when no id was given; the value is passed to the request unchanged.
        column_id = getArguments().getInt(INTENT_KEY_COLUMN_ID, -1);
        page = new Page();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The listener goes in before the adapter is attached: holders take it when they are made.
        adapter = new VideoListAdapter(getActivity(), mVideoList);
        adapter.setOnClistener(new VideoListClickListener());
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                getVideoListData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                getVideoListData();
            }
        });
        // Initial load with the page just created, without waiting for a pull.
        getVideoListData();
    }

    /**
     * 获取视频列表数据
     */
    private void getVideoListData() {
        Api.getColumnHomePageData(column_id, page, new RefreshCallbackHellper(mRefreshLayout, mRecyclerView, layout_no_data, mVideoList, page) {
            @Override
            public void onRefreshSuccess(String result) {
                List<Content> videoList = JsonParser.getColumnHomePageData(result);
                // On a first-page reply the old rows are dropped and the no-more-data state is
                // cleared, so a refresh after reaching the end can load more again.
                if (page.isFirstPage()) {
                    mRefreshLayout.setNoMoreData(false);
                    mVideoList.clear();
                }
                // Example: a load-more reply with no items marks the end and adds nothing, while a
                // first-page reply with no items leaves the list empty.
                if (videoList != null && videoList.size() > 0) {
                    mVideoList.addAll(videoList);
                } else if (!page.isFirstPage()) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                // A full refresh is used because the list may have been cleared as well as
                // extended.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onEmptyViewClick(View view) {
                // Tapping the empty view retries from the first page.
                page.setFirstPage();
                getVideoListData();
            }
        });
    }

    /**
     * Shared by all rows; each clicked view carries its Content as its tag.
     */
    public class VideoListClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // A view clicked before its tag is set is ignored.
            final Content content = (Content) view.getTag();
            if (content == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.video_zan:
                    TopHandler.handleTop(content, new CallbackInterface() {
                        @Override
                        public void onComplete(boolean success) {
                            if (success) {
                                // One more like is counted only after the call reports success; no
                                // notify is made here, so the row shows the new count on its next
                                // bind.
                                content.setTopCount(content.getTopCount() + 1);
                            }
                        }
                    });
                    break;
                case R.id.video_share:
                // Both share views open the same dialog.
                case R.id.tv_share:
                    OpenHandler.openShareDialog(getActivity(), content, 0);
                    break;
                default:
                    break;
            }
        }
    }
}
