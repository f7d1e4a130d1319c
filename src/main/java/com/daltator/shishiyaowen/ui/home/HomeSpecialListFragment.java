/*
 * Shows special-topic contents in a two-column grid, paged 20 items per request, with
 * pull-to-refresh and load-more. The same Page object is passed to the API call and to the refresh
 * helper. Refresh resets it to the first page and load-more advances it; the success callback then
 * either replaces or appends to mVideoList. The adapter reads that same list, so each response
 * mutates the list in place and notifies the adapter. Tapping an item opens its content, and
 * VideoListClickListener handles like and share buttons that carry their Content in the view tag.
 */
package com.daltator.shishiyaowen.ui.home;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.daltator.shishiyaowen.ui.search.activity.SearchActivity;
import com.daltator.shishiyaowen.ui.special.HomeSpecialListAdapter;
import com.daltator.shishiyaowen.ui.video.ScrollCalculatorHelper;
import com.daltator.shishiyaowen.utils.ViewUtils;
import com.daltator.shishiyaowen.view.ItemDivider;
import com.daltator.shishiyaowen.view.LoadMoreRecyclerView;
import com.daltator.shishiyaowen.view.SpacesItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class HomeSpecialListFragment extends BaseFragment {
    private static final String TAG = HomeSpecialListFragment.class.getSimpleName();

    private Context context;
    /**
     * True while the device is in landscape; set only in onConfigurationChanged.
     */
    private boolean mFull;

    @ViewInject(R.id.recyclerView)
    private RecyclerView mRecyclerView;
    private HomeSpecialListAdapter adapter;
    private SpacesItemDecoration spacesItemDecoration;
    private ItemDivider itemDivider;

    @ViewInject(R.id.refreshLayout)
    private RefreshLayout mRefreshLayout;
    private Page page;
    @ViewInject(R.id.layout_no_data)
    LinearLayout layout_no_data;
    @ViewInject(R.id.top_layout)
    private RelativeLayout top_layout;
    @ViewInject(R.id.view_yearrefline)
    private ImageView view_yearrefline;


    private LinearLayoutManager linearLayoutManager;
    private ScrollCalculatorHelper scrollCalculatorHelper;
    /**
     * Shared by reference with the adapter and the refresh helper; mutate it in place so both see
     * the changes.
     */
    private ArrayList<Content> mVideoList = new ArrayList<>();

    private LoadMoreRecyclerView.OnItemClickListener onItemClickListener = new LoadMoreRecyclerView.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Looks the item up through the adapter by position.
            Content content = adapter.getItem(position);
            OpenHandler.openContent(getActivity(), content);
        }
    };

    private int column_id;

    public void setColumnId(int column_id) {
        this.column_id = column_id;
    }

    /**
     * The column id is kept in a plain field set through the setter, not in the fragment's
     * arguments.
     */
    public static HomeSpecialListFragment newInstance(int column_id) {
        HomeSpecialListFragment mHomeSpecialListFragment = new HomeSpecialListFragment();
        mHomeSpecialListFragment.setColumnId(column_id);
        return mHomeSpecialListFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_special_list, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        linearLayoutManager = new LinearLayoutManager(getContext());

        // Must run before the first request, because the request uses the Page and the adapter
        // that init creates.
        init();
        getVideoListData();

    }

    /**
     * 搜索
     */
    @Event(value = R.id.search)
    private void onClickSearch(View view) {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        getActivity().startActivity(intent);
    }

    private void init() {

        //背景颜色
        if (ViewUtils.themeYearConfig()) {
            top_layout.setBackgroundResource(R.drawable.nav_bg_big_yearred);
            view_yearrefline.setVisibility(View.VISIBLE);
        }else {
            top_layout.setBackgroundResource(R.drawable.nav_bg_big);
            view_yearrefline.setVisibility(View.GONE);
        }

        // Every request asks for 20 items; refresh and load-more then move this object between
        // pages.
        page = new Page();
        page.setPageSize(20);
        context = getActivity();
        spacesItemDecoration = new SpacesItemDecoration(10);
        itemDivider = new ItemDivider(context, R.drawable.item_divider);
        // Two items per row; spacesItemDecoration spaces the cells, and itemDivider is built but
        // not added here.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(spacesItemDecoration);
        adapter = new HomeSpecialListAdapter(getActivity(), mVideoList);
        mRecyclerView.setAdapter(adapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-to-refresh always restarts from the first page, and the first-page branch
                // below replaces the list.
                page.setFirstPage();
                getVideoListData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more advances the page before the request, so the response is appended.
                page.nextPage();
                getVideoListData();
            }
        });

        //平铺的news，文章
        adapter.setOnItemClickListener(new HomeSpecialListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads from mVideoList directly, which matches the adapter's positions because
                // the adapter uses that same list.
                Content content = mVideoList.get(position);
                OpenHandler.openContent(context, content);
            }
        });

    }

    /**
     * 获取专题
     */
    private void getVideoListData() {
        Api.getHomeSpecialList(page, new RefreshCallbackHellper(mRefreshLayout, mRecyclerView, layout_no_data, mVideoList, page) {
            @Override
            public void onRefreshSuccess(String result) {
                // On the first page, the no-more-data flag is cleared, and the list is replaced
                // only when the response has items; an empty first page keeps the old items. On
                // later pages, an empty response ends loading with no more data, and otherwise the
                // items are appended. For example, 20 shown plus a second page of 20 gives 40.
                ArrayList<Content> videoList = (ArrayList<Content>) JsonParser.getHomeSpecialList(result);
                //刷新
                if (page.isFirstPage()) {
                    mRefreshLayout.setNoMoreData(false);
                    if (videoList != null && videoList.size() != 0) {
                        mVideoList.clear();
                        mVideoList.addAll(videoList);
                    }
                } else {//加载更多
                    if (videoList == null || videoList.size() == 0) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mVideoList.addAll(videoList);
                    }
                }
                // Runs after both branches, so the grid redraws even when nothing was added.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onEmptyViewClick(View v) {
                // Tapping the empty view reloads from the first page.
                page.setFirstPage();
                getVideoListData();
            }
        });
    }

    /**数据刷新*/
    public void refresh() {
        // The page can be null before onViewCreated has run init.
        if (page!=null){
            page.setFirstPage();
        }
        getVideoListData();
    }

    public class VideoListClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Each button carries its Content in its view tag; a like without content is ignored.
            final Content content = (Content) v.getTag();
            switch (v.getId()) {
                case R.id.video_zan:
                    if (content == null) {
                        return;
                    }
                    TopHandler.handleTop(content, new CallbackInterface() {
                        @Override
                        public void onComplete(boolean success) {
                            if (success) {
                                // The like count shown is raised locally by one only after a
                                // successful call, and the whole grid is redrawn.
                                content.setTopCount(content.getTopCount() + 1);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                    break;
                case R.id.tv_share:
                    OpenHandler.openShareDialog(getActivity(), content, 0);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than landscape clears the flag.
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            mFull = false;
        } else {
            mFull = true;
        }
    }
}
