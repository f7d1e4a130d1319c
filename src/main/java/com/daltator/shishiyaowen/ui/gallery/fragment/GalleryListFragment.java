/*
 * Shows one column's gallery content as a pull-to-refresh, load-more list. onViewCreated reads the
 * column id, resets the shared Page to the first page of 20 items and loads it. Refresh, load-more
 * and the empty view each move the Page and then call requestData, which sends the column id and
 * Page to Api.getColumnHomePageData. Each reply fills mContentList, the list the adapter was built
 * on, picks the layout manager on first-page replies and notifies the adapter. The helper base
 * class rolls the Page back on error and switches between the empty view and the list when the
 * request finishes.
 */
package com.daltator.shishiyaowen.ui.gallery.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.ColumnTemplateStyleData;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.Page;
import com.daltator.shishiyaowen.styletype.StyleType;
import com.daltator.shishiyaowen.ui.base.BaseFragment;
import com.daltator.shishiyaowen.ui.gallery.adapter.GalleryListAdapter;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.handler.RefreshCallbackHellper;
import com.daltator.shishiyaowen.view.LoadMoreRecyclerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.common_loadmore_recyclerview)
public class GalleryListFragment extends BaseFragment {
    @ViewInject(R.id.recyclerView)
    private RecyclerView mRecyclerView;
    @ViewInject(R.id.refreshLayout)
    private RefreshLayout mRefreshLayout;
    @ViewInject(R.id.layout_no_data)
    LinearLayout layout_no_data;
    private GalleryListAdapter adapter;
    private int columnId;

    /**
     * This only has an effect before onViewCreated, and only when no "columnId" argument exists,
     * because onViewCreated reads that argument over this field.
     */
    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    /**
     * The column id is kept in the arguments, so a re-created fragment still sends it with every
     * request.
     */
    public static GalleryListFragment newInstance(int columnId) {
        GalleryListFragment galleryFragment = new GalleryListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("columnId", columnId);
        galleryFragment.setArguments(bundle);

        return galleryFragment;
    }

    /**
     * This list is shared by reference with the adapter and the callback helper. It is changed in
     * place and never replaced, so the adapter and the empty-view check always see the current
     * items.
     */
    List<Content> mContentList = new ArrayList<>();
    private Page page = new Page();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (null != getArguments()) {
            columnId = getArguments().getInt("columnId", columnId);
        }

        page.setPageSize(20);
        page.setFirstPage();

        init();
        requestData();
    }

    private void init() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from the first page, so its reply replaces the list
                // instead of appending to it.
                page.setFirstPage();
                requestData();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. If the request fails, the helper rolls
                // it back, so the next load-more asks for the same page again instead of skipping
                // it.
                page.nextPage();
                requestData();
            }
        });

        adapter = new GalleryListAdapter(context, mContentList);
        mRecyclerView.setAdapter(adapter);
    }

    private LoadMoreRecyclerView.OnItemClickListener onItemClickListener = new LoadMoreRecyclerView.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {

            Content gallery = adapter.getItem(position);

            if (null != gallery) {
                OpenHandler.openContent(context, gallery);
            }
        }
    };

    private void requestData() {
        RefreshCallbackHellper callbackHellper = new RefreshCallbackHellper(mRefreshLayout, mRecyclerView, layout_no_data, mContentList, page) {
            @Override
            public void onRefreshSuccess(String json) {

                List<Content> data = JsonParser.getColumnHomePageData(json);
                try {
                    // Reading the template style can throw JSONException. When it does, the style
                    // and layout manager stay as they were, but the items below are still applied.
                    String templateStyle = JsonParser.filterData(json).getJSONObject("templateStyle").toString();
                    ColumnTemplateStyleData columnTemplateStyleData = JsonParser.gson.fromJson(templateStyle, ColumnTemplateStyleData.class);
                    columnTemplateStyleData.setGallery("1_6_6");
                    adapter.setTemplateStyle(columnTemplateStyleData);

                    // The layout manager is chosen only on first-page replies, so load-more pages
                    // append without replacing the layout.
                    if (page.isFirstPage()) {
                        // 163: grid style
                        if (StyleType.typeTheme(columnTemplateStyleData.getGallery()) == 163) {
                            mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                        } else {
                            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // On the first page the no-more-data flag is cleared so that load-more works
                // again. An empty first page leaves the previous items in place.
                if (page.isFirstPage()) {
                    mRefreshLayout.setNoMoreData(false);
                    if (null != data && data.size() != 0) {
                        mContentList.clear();
                        mContentList.addAll(data);
                    }

                } else {
                    // An empty later page ends paging through finishLoadMoreWithNoMoreData. The
                    // page counter is not rolled back in that case.
                    if (null != data && data.size() != 0) {
                        mContentList.addAll(data);
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onEmptyViewClick(View view) {
                page.setFirstPage();
                requestData();
            }
        };
        Api.getColumnHomePageData(columnId, page, callbackHellper);
    }

    public void refresh() {
        // mRefreshLayout is injected with the view, so a call before the view exists does nothing.
        // autoRefresh goes through the OnRefreshListener above.
        if (null != mRefreshLayout) {
            mRefreshLayout.autoRefresh();
        }
    }
}
