/*
 * Shows one column's news as a paged list that can be refreshed and extended, and manages inline
 * short-video playback inside it. Pull-to-refresh resets the shared page to the first page,
 * load-more advances it, and both then call requestData. requestData sends the page to
 * Api.getNewestList, parses the JSON reply and passes the items, with the same page and
 * mContentList, to SmartRefreshHelp before redrawing the adapter. A scroll listener releases a
 * short video once its row leaves the visible range. The fragment is registered with EventBus
 * while it exists, so subscription events can update the adapter's subscribe state.
 */
package com.daltator.shishiyaowen.ui.news;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.base.MvpBaseFragment;
import com.daltator.shishiyaowen.bean.Page;
import com.daltator.shishiyaowen.hepler.SmartRefreshHelp;
import com.daltator.shishiyaowen.ui.handler.RefreshCallbackHellper;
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

public class SuperNewsListFragment extends MvpBaseFragment {
    private static final String TAG = SuperNewsListFragment.class.getSimpleName();
    private static final int REQUEST_CODE_UPDATE_ADRESS = 2000;
    private static final String INTENT_KEY_COLUMNID = "columnId";
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.layout_no_data)
    LinearLayout layout_no_data;
    @BindView(R.id.loading_layout)
    RelativeLayout progressBarMiddle;
    private int columnId;
    /**
     * Shared by the refresh listener, the load-more listener and the request callback, so each
     * request uses whatever page they last set; initViews sets the page size to 20.
     */
    private Page page = new Page();
    private SuperNewsListAdapter adapter;
    boolean mFull = false;
    /**
     * Items shown by the list; this list object is given to the adapter, to the request callback
     * and to SmartRefreshHelp.
     */
    List<SuperNewBean> mContentList = new ArrayList<>();
    /**
     * Given to the adapter in initViews; onDestroy drops everything still queued on it.
     */
    private Handler mHandler= new Handler();

    /**
     * Use this factory: initViews reads columnId back from the arguments, and getArguments() is
     * null for a fragment built with the bare constructor.
     */
    public static SuperNewsListFragment newInstance(int columnId) {
        SuperNewsListFragment instance = new SuperNewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(INTENT_KEY_COLUMNID, columnId);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_super_news_list;
    }

    @Override
    protected void initInjector() {
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    LinearLayoutManager linearLayoutManager;
    @Override
    protected void initViews() {
        columnId = getArguments().getInt(INTENT_KEY_COLUMNID);
        page.setPageSize(20);
        // Paired with the unregister call in onDestroy; a registered fragment receives
        // MySubcribeEvent through onEventSubcribeThread.
        EventBusUtil.register(this);
            linearLayoutManager = new LinearLayoutManager(getContext());
            mRecyclerView.setLayoutManager(linearLayoutManager);
            adapter = new SuperNewsListAdapter(getContext(), mContentList);
            adapter.setHandler(mHandler);
            mRecyclerView.setAdapter(adapter);
            // RefreshLayout 初始化
            mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // A pull-to-refresh always restarts at the first page.
                    page.setFirstPage();
                    requestData();
                }
            });
            // 上拉加载更多
            mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshlayout) {
                    // The page is advanced before the request, so the request asks for the next
                    // page.
                    page.nextPage();
                    requestData();
                }
            });
            // The first load runs straight away while the views are being set up.
            page.setFirstPage();
            requestData();
            mRecyclerView.setRecyclerListener(new NewsRecyclerListener(getActivity()));
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                int firstVisibleItem, lastVisibleItem, visibleItemCount;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // The visible range is read again on every scroll event.
                    firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    visibleItemCount = lastVisibleItem - firstVisibleItem;


                    // Only a position of zero or more is treated as a playing item.
                    int playPosition = GSYVideoManager.instance().getPlayPosition();
                    if (playPosition >= 0) {
                        //对应的播放列表TAG
                        if (GSYVideoManager.instance().getPlayTag().equals(VideoPlayerShortViewHolder.TAG)
                                && (playPosition < firstVisibleItem || playPosition > lastVisibleItem)) {

                            //如果不是全屏,释放视频
                            if (!GSYVideoManager.isFullState(getActivity())) {
                                GSYVideoManager.releaseAllVideos();
                                // After the release every row is rebound.
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            });

        }




    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only landscape counts as full; portrait and any other orientation set mFull to false.
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            mFull = false;
        } else {
            mFull = true;
        }
    }

    /**
     * 请求数据
     */
    private void requestData() {
        Api.getNewestList(mContext, page, new RefreshCallbackHellper(mRefreshLayout, mRecyclerView, layout_no_data, mContentList, page) {
            @Override
            public void onRefreshSuccess(String result) {
                // An empty reply ends the callback without hiding the loading layout.
                if (TextUtils.isEmpty(result)) return;
                SuperNewResponseBean superNewResponseBean = new Gson().fromJson(result, SuperNewResponseBean.class);
                List<SuperNewBean> mSuperList = superNewResponseBean.getData().getList();
                // The page decides how SmartRefreshHelp merges mSuperList into mContentList.
                SmartRefreshHelp.noHeaderShowData(mRefreshLayout, page, adapter, mSuperList, mContentList);
                adapter.notifyDataSetChanged();
                progressBarMiddle.setVisibility(View.GONE);
            }
            @Override
            public void onEmptyViewClick(View v) {
                page.setFirstPage();
                progressBarMiddle.setVisibility(View.VISIBLE);
                requestData();
            }
        });
    }

    /**
     * 自动刷新布局
     */
    public void refresh() {
        // Before the views are bound mRefreshLayout is null, so calling this early does nothing.
        if (mRefreshLayout != null) mRefreshLayout.autoRefresh();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
        if (mHandler != null) {
            // A null token removes every pending callback and message on this handler.
            mHandler.removeCallbacksAndMessages(null);
        }
    }
    
    /**
     * 订阅列表返回刷新
     */
    @Subscribe
    public void onEventSubcribeThread(MySubcribeEvent event){
        if(1 == event.getEventType()){
            adapter.setIsMoreIdSubscribeList(event.getEventType(),event.getMeidaListBeans());
        }else {
            if(event.id > 0){
                adapter.setIsDetailIdSubscribe(event.id,event.isSub);
            }
        }

    }
}
