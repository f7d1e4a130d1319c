/*
 * Shows the signed-in member's own posts in a pull-to-refresh list that loads more on demand, and
 * opens a post's detail screen when a row is tapped. initViews builds the list over mContentList
 * and wires refresh and load-more so that each one moves the shared Page and then calls
 * requestData. It then loads the first page. requestData either stops early when offline, stepping
 * the page back and showing the empty layout, or calls the API through RefreshCallbackHellper,
 * whose success path parses the JSON and merges it into mContentList. A scroll listener and the
 * pause and destroy handlers release the shared video player.
 */
package com.daltator.shishiyaowen.ui.medicalcircle;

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
import com.daltator.shishiyaowen.base.App;
import com.daltator.shishiyaowen.bean.Page;
import com.daltator.shishiyaowen.hepler.SmartRefreshHelp;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.handler.RefreshCallbackHellper;
import com.daltator.shishiyaowen.ui.medicalcircle.adapter.CircleExchangeListAdapter;
import com.daltator.shishiyaowen.ui.medicalcircle.circlebean.CircleBean;
import com.daltator.shishiyaowen.ui.medicalcircle.viewholder.CircleExchangeVideoPlayerViewHolder;
import com.daltator.shishiyaowen.utils.NetworkUtils;
import com.daltator.shishiyaowen.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的文章
 */
public class MineMyarticleActivity extends BaseActivityByDust {
    private static final String TAG = MineMyarticleActivity.class.getSimpleName();
    /**
     * Paging cursor shared by refresh, load-more, the offline rollback and both helper callbacks;
     * it must be positioned before every requestData call.
     */
    private Page page = new Page();
    /**
     * One list instance is handed to the adapter, RefreshCallbackHellper and SmartRefreshHelp, so
     * it has to be changed in place and never reassigned, or the adapter would keep drawing a
     * stale list.
     */
    private List<CircleBean> mContentList = new ArrayList<>();
    /**
     * Loading overlay, hidden when a response arrives or the device is offline, and shown again
     * when the user retries from the empty layout.
     */
    @BindView(R.id.loading_layout)
    RelativeLayout progressBarMiddle;
    private CircleExchangeListAdapter adapter;

    @BindView(R.id.layout_no_data)
    LinearLayout layout_no_data;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Kept as a field so the scroll listener can ask it for the visible position range.
     */
    private LinearLayoutManager linearLayoutManager;
    @BindView(R.id.tv_title)
    TextView title;

    @Override
    protected int getLayout() {
        return R.layout.activity_mine_myarticle;
    }

    @Override
    protected void initEventAndData() {
        initViews();

    }

    private void initViews() {

        title.setText("我的文章");

        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(false);
        // The adapter is created over the still-empty shared list, so it shows nothing until the
        // first response fills it.
        adapter = new CircleExchangeListAdapter(getContext(), mContentList);
        mRecyclerView.setAdapter(adapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to the first page makes a pull-down ask for page one again rather than
                // the page last loaded.
                page.setFirstPage();
                requestData();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, which is why the offline branch of
                // requestData steps it back.
                page.nextPage();
                requestData();
            }
        });
        adapter.setmOnItemClickListener(new CircleExchangeListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // The click position is used directly as an index into mContentList, which holds
                // only while the adapter lays out list items one-to-one.
                CircleBean bean = mContentList.get(position);
                if (bean != null) {
                    OpenHandler.openMyExchangeDetailActivity(context, bean.getId());
                }
            }
        });

        // The first load is started only after both refresh listeners and the click listener are
        // in place.
        page.setFirstPage();
        requestData();

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // These values persist between scroll callbacks; they are refreshed at the start of
            // every onScrolled.
            int firstVisibleItem, lastVisibleItem, playPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                //大于等于0说明有播放
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    playPosition = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals(CircleExchangeVideoPlayerViewHolder.TAG)
                            && (playPosition < firstVisibleItem || playPosition > lastVisibleItem)) {
                        //是否全屏
                        if (!GSYVideoManager.isFullState(MineMyarticleActivity.this)) {
                            // Playback is stopped only when the playing row is outside the visible
                            // range and the player is not full screen. For example, with row 2
                            // playing and rows 5 to 9 visible, all videos are released and row 2
                            // is rebound so it shows its idle state again.
                            GSYVideoManager.releaseAllVideos();
                            adapter.notifyItemChanged(playPosition);
                        }
                    }
                }
            }
        });
    }

    /**
     * Has two paths: an offline short-circuit that resets the UI and arms a retry, or an API call
     * whose callback hides the overlay and parses the result.
     */
    private void requestData() {
        if (!NetworkUtils.isConnected(context)) {
            progressBarMiddle.setVisibility(View.GONE);
            // Stepping back undoes the advance made by load-more, so a retry after reconnecting
            // does not skip a page.
            page.rollBackPage();
            // Both finish calls are made because this method cannot tell whether a pull-down or a
            // load-more triggered it.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            // The retry listener is reinstalled on every offline attempt; it restarts from page
            // one with the overlay visible.
            layout_no_data.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    page.setFirstPage();
                    progressBarMiddle.setVisibility(View.VISIBLE);
                    requestData();
                }
            });
            // The empty layout appears only if no items are loaded yet; with posts already on
            // screen, the list stays and only the toast is shown.
            showEmptyView();
            ToastUtils.showLongToast("网络异常,请链接网络！");
            return;
        }
        // The callback helper receives the views, list and page; this activity overrides only the
        // success and empty-view hooks.
        Api.listDiscloseMaterialByMemberId(0, page, new RefreshCallbackHellper(mRefreshLayout, mRecyclerView, layout_no_data, mContentList, page) {
            @Override
            public void onRefreshSuccess(String content) {
                progressBarMiddle.setVisibility(View.GONE);

                parserDataToShow(content);
            }

            @Override
            public void onEmptyViewClick(View v) {
                page.setFirstPage();
                progressBarMiddle.setVisibility(View.VISIBLE);
                requestData();
            }
        });
    }

    private void parserDataToShow(String data) {
        // The parsed items are handed with the page and shared list to SmartRefreshHelp, which
        // updates the list, the adapter and the refresh layout.
        List<CircleBean> exchangeBeans = JsonParser.getExchangeCircleBean(data);
        SmartRefreshHelp.noHeaderShowData(mRefreshLayout, page, adapter, exchangeBeans, mContentList);
    }

    private void showEmptyView() {
        // With an empty list the placeholder replaces the RecyclerView; otherwise the list is
        // shown and the placeholder hidden. The null checks skip the update when the views are not
        // bound.
        if (mContentList != null && mContentList.size() == 0) {
            if (layout_no_data != null && mRecyclerView != null) {
                TextView textView = (TextView) layout_no_data.findViewById(R.id.tv_empty_title);
                ImageView imageView = (ImageView) layout_no_data.findViewById(R.id.tv_empty_imge);
                layout_no_data.setVisibility(View.VISIBLE);
                // Connectivity is checked again here. On the offline path of requestData this
                // picks the "网络异常" text with the no-network icon; otherwise it picks "暂无数据" with
                // the no-data icon.
                if (NetworkUtils.isConnected(App.getInstance())) {
                    textView.setText("暂无数据");
                    imageView.setImageResource(R.drawable.icon_no_data);
                } else {
                    textView.setText("网络异常");
                    imageView.setImageResource(R.drawable.icon_no_net);
                }
                mRecyclerView.setVisibility(View.GONE);
            }
        } else {
            if (layout_no_data != null && mRecyclerView != null) {
                layout_no_data.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected boolean useButterKnife() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing on pause stops any inline video as soon as the screen leaves the foreground.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The activity is removed from the default EventBus before its players are released.
        EventBus.getDefault().unregister(this);
        GSYVideoManager.releaseAllVideos();
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }
}
