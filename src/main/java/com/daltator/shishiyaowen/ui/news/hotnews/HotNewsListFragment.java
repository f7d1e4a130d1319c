/*
 * Shows a paged list of hot news in a RecyclerView with pull-to-refresh and load-more, and stops
 * an inline short video once its row scrolls out of view. initViews links the adapter to the
 * shared mContentList and installs refresh and load-more listeners. These listeners reset or
 * advance the shared page before calling requestData, and initViews then starts the first load.
 * requestData parses the JSON reply and passes the new items, page, adapter and shared list to
 * SmartRefreshHelp. Subscription events arriving through EventBus update the adapter; registration
 * in initViews is paired with unregistration in onDestroy.
 */
package com.daltator.shishiyaowen.ui.news.hotnews;

import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.base.MvpBaseFragment;
import com.daltator.shishiyaowen.bean.Page;
import com.daltator.shishiyaowen.hepler.SmartRefreshHelp;
import com.daltator.shishiyaowen.ui.handler.RefreshCallbackHellper;
import com.daltator.shishiyaowen.ui.news.SuperNewBean;
import com.daltator.shishiyaowen.ui.news.SuperNewResponseBean;
import com.daltator.shishiyaowen.ui.news.adapter.SuperNewsListAdapter;
import com.daltator.shishiyaowen.ui.news.listeners.NewsRecyclerListener;
import com.daltator.shishiyaowen.ui.subcribe_horn.evenbus.MySubcribeEvent;
import com.daltator.shishiyaowen.ui.video.viewholder.VideoPlayerShortViewHolder;
import com.daltator.shishiyaowen.utils.EventBusUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class HotNewsListFragment extends MvpBaseFragment {
    private static final int REQUEST_CODE_UPDATE_ADRESS = 2000;

    private static final String TAG = HotNewsListFragment.class.getSimpleName();
    private static final String INTENT_KEY_COLUMNID = "columnId";

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.loading_layout)
    RelativeLayout progressBarMiddle;

    private SuperNewsListAdapter adapter;
    /**
     * Shared paging cursor: the first load and refresh reset it with setFirstPage, and load-more
     * advances it with nextPage. The same object goes to the API call and to the callback helper,
     * so each request uses the state set by the listener that started it.
     */
    private Page page = new Page();
    private int columnId;

    public static HotNewsListFragment newInstance(int columnId) {
        return new HotNewsListFragment();
    }

    @Override
    protected void initInjector() {
    }

    @BindView(R.id.layout_no_data)
    LinearLayout layout_no_data;

    LinearLayoutManager linearLayoutManager;

    @Override
    protected void initViews() {
        // The page size is set before the first requestData below, so even the first request asks
        // for 20 items.
        page.setPageSize(20);
        EventBusUtil.register(this);
        //初始化列表
        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // mContentList is filled in by its field initializer when the fragment is constructed, so
        // it is non-null here. The adapter, RefreshCallbackHellper and SmartRefreshHelp all work
        // on this one list object.
        adapter = new SuperNewsListAdapter(getContext(), mContentList);
        // The adapter posts work on this handler; onDestroy clears whatever is still pending.
        adapter.setHandler(mHandler);

        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page.setFirstPage();
                requestData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page.nextPage();
                requestData();
            }
        });
        // Without this initial load the list would stay empty until the user pulls to refresh.
        page.setFirstPage();
        //第一次进入页面触发刷新
        requestData();

        mRecyclerView.setRecyclerListener(new NewsRecyclerListener(getActivity()));

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem, lastVisibleItem, visibleItemCount;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // First and last visible adapter positions. For example, if first is 3 and last is
                // 7, rows 3 to 7 count as on screen.
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                visibleItemCount = lastVisibleItem - firstVisibleItem;

                // Only a non-negative play position is compared with the visible range.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals(VideoPlayerShortViewHolder.TAG)
                            && (position < firstVisibleItem || position > lastVisibleItem)) {

                        // In full screen the video is shown outside the list, so scrolling the
                        // list must not stop it.
                        if (GSYVideoManager.isFullState(getActivity())) {
                            return;
                        }
                        GSYVideoManager.releaseAllVideos();
                        // Rebinds the rows after the release so the row that held the player is
                        // drawn again.
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }


    boolean mFull = false;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // mFull is true only in landscape; every other orientation sets it to false.
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            mFull = false;
        } else {
            mFull = true;
        }
    }

    List<SuperNewBean> mContentList = new ArrayList<>();

    /**
     * 请求数据
     */
    private void requestData() {
        Api.getHotNewestList(page, new RefreshCallbackHellper(mRefreshLayout, mRecyclerView, layout_no_data, mContentList, page) {
            @Override
            public void onRefreshSuccess(String t) {
                // An empty body returns early, so the list, the page and the loading overlay are
                // left as they were.
                if (TextUtils.isEmpty(t)) {
                    return;
                }
                Gson gson = new Gson();
                // getData() is dereferenced without a check, so the reply must contain a data
                // object that holds a list.
                SuperNewResponseBean object = gson.fromJson(t, SuperNewResponseBean.class);
                List<SuperNewBean> lisContent = object.getData().getList();

                // SmartRefreshHelp works from the current page state, set by the refresh or
                // load-more listener, to fold lisContent into mContentList and update the refresh
                // layout.
                SmartRefreshHelp.noHeaderShowData(mRefreshLayout, page, adapter, lisContent, mContentList);
                adapter.notifyDataSetChanged();
                // Hides the loading overlay that onEmptyViewClick shows during a retry.
                progressBarMiddle.setVisibility(View.GONE);
            }

            @Override
            public void onEmptyViewClick(View view) {
                // A retry from the empty view starts again at the first page and shows the overlay
                // until a successful reply hides it.
                page.setFirstPage();
                progressBarMiddle.setVisibility(View.VISIBLE);
                requestData();
            }
        });
    }


    /**
     * autoRefresh runs the refresh animation and calls the onRefresh listener set in initViews.
     * The null check covers calls made while the views are not bound.
     */
    public void refresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.autoRefresh();
        }
    }


    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_super_news_list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
        // Removes every pending callback and message so none of them runs after the fragment is
        // destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Created with the no-argument constructor, so it is tied to the looper of the thread that
     * constructs the fragment.
     */
    private Handler mHandler = new Handler();

    @Subscribe
    public void onEventSubcribeThread(MySubcribeEvent event) {
        //订阅的单个媒体
        if (1 != event.getEventType()) {
            // Event type 1 carries a list of media. For any other type, only an id above zero
            // updates one media entry, and ids of zero or less are ignored.
            if (event.id > 0) {
                adapter.setIsDetailIdSubscribe(event.id, event.isSub);
            }
        } else {
            //订阅的多个媒体
            adapter.setIsMoreIdSubscribeList(event.getEventType(), event.getMeidaListBeans());
        }

    }
}
