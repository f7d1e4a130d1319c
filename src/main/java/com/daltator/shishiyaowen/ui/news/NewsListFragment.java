/*
 * Shows the news list of one channel. onViewCreated reads the column id and local-channel flag
 * that newInstance stored in the arguments, sets up the RecyclerView through a
 * HeaderAndFooterWrapper around NewsListAdapter, shows the cached JSON for that column at once,
 * and then requests the first page from the server. Pull-to-refresh resets the shared Page to the
 * first page and load-more advances it. Every response, cached or fresh, goes through
 * parserDataToShow. Two scroll listeners stop a playing video once its position leaves the visible
 * range. For local channels a city picker is started for a result; when the server accepts the new
 * channel, columnId is swapped and the list reloads from page one.
 */
package com.daltator.shishiyaowen.ui.news;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.util.ViewPreloadSizeProvider;
import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.base.App;
import com.daltator.shishiyaowen.bean.ColumnTemplateStyleData;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.Page;
import com.daltator.shishiyaowen.hepler.SmartRefreshHelp;
import com.daltator.shishiyaowen.ui.base.BaseFragment;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.handler.RefreshCallbackHellper;
import com.daltator.shishiyaowen.ui.news.adapter.NewsListAdapter;
import com.daltator.shishiyaowen.ui.news.listeners.NewsRecyclerListener;
import com.daltator.shishiyaowen.ui.video.ScrollCalculatorHelper;
import com.daltator.shishiyaowen.ui.video.viewholder.VideoPlayerShortViewHolder;
import com.daltator.shishiyaowen.ui.video.viewholder.VideoPlayerViewHolder;
import com.daltator.shishiyaowen.ui.viewholder.TopViewHolder;
import com.daltator.shishiyaowen.ui.weather.activity.SelectedCityActivity;
import com.daltator.shishiyaowen.utils.BizUtils;
import com.daltator.shishiyaowen.utils.CacheUtils;
import com.daltator.shishiyaowen.utils.JSONObject;
import com.daltator.shishiyaowen.utils.L;
import com.daltator.shishiyaowen.utils.NetworkUtils;
import com.daltator.shishiyaowen.utils.ToastUtils;
import com.daltator.shishiyaowen.utils.ViewUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/***
 * 频道页面
 */
@ContentView(R.layout.fragment_news_list)
public class NewsListFragment extends BaseFragment {
    private static final String TAG = NewsListFragment.class.getSimpleName();
    private int currentPosition = -1;
    /**
     * Binds the top recommendation list into headerView; it is built once in onViewCreated with
     * the columnId of that moment.
     */
    private TopViewHolder holder;
    /**
     * Paging state shared by every request path: refresh and retry call setFirstPage, load-more
     * calls nextPage, and failures call rollBackPage. Callbacks and parserDataToShow read
     * isFirstPage to decide whether to cache the response and whether to touch the header.
     */
    private Page page = new Page();
    private View headerView = null;
    private RelativeLayout bottom_line;//头部推荐区底部横线
    @ViewInject(R.id.refreshLayout)
    private RefreshLayout mRefreshLayout;
    @ViewInject(R.id.recyclerView)
    private RecyclerView mRecyclerView;
    @ViewInject(R.id.loading_layout)
    private RelativeLayout progressBarMiddle;
    @ViewInject(R.id.layout_no_data)
    LinearLayout layout_no_data;

    /**
     * Receives "column missing" and "column switched" events. It may be null, and every caller
     * checks it first.
     */
    ColumnNoExitListener mColumnNoExitListener;
    @ViewInject(R.id.ll_select_city)
    private LinearLayout llSelectCity;
    @ViewInject(R.id.iv_location)
    private ImageView iv_location;
    @ViewInject(R.id.tv_clicklocation)
    private TextView tv_clicklocation;

    /**
     * Set to true only while the configuration is landscape, by onConfigurationChanged.
     */
    boolean mFull = false;
    /**
     * The same list object is handed to the adapter, to RefreshCallbackHellper and to the click
     * listener. Clicks index into it directly, so it must hold exactly the items the adapter
     * shows.
     */
    List<Content> mContentList = new ArrayList<>();
    private int columnId;
    private String columnName;
    private int rateW = 16, rateH = 9;
    private List<Content> contentType;
    private NewsListAdapter adapter;

    /**
     * This wrapper, not the plain adapter, is the one set on the RecyclerView. It is the only way
     * headerView is added or removed, so header changes need a notify on the wrapper.
     */
    private HeaderAndFooterWrapper<RecyclerView.Adapter> headerAndFooterWrapper;
    private View headerView2;

    LinearLayoutManager linearLayoutManager;
    private ScrollCalculatorHelper scrollCalculatorHelper;
    /**
     * 是否是地方台
     */
    private int isLocalColumn;

    /**
     * Any value set here before the view exists is overwritten in onViewCreated by the value read
     * from the arguments.
     */
    public void setIsLocalColumn(int isLocalColumn) {
        this.isLocalColumn = isLocalColumn;
    }

    private static final String INTENT_KEY_COLUMN_NAME = "columnName";
    private static final String INTENT_KEY_IS_LOCATION = "is_location";
    /**
     * The literal "columnId" is also used directly in newInstance, onViewCreated and
     * onActivityResult, so these spellings must stay equal.
     */
    private static final String INTENT_KEY_COLUMNID = "columnId";

    /**
     * Matched in onActivityResult to recognise the reply from SelectedCityActivity.
     */
    private static final int REQUEST_CODE_UPDATE_ADRESS = 2000;

    @Event(R.id.rl_selcet_city)
    private void selrctCyty(View view) {
        //地址选择
        Intent intent = new Intent(getContext(), SelectedCityActivity.class);
        intent.putExtra(INTENT_KEY_COLUMNID, columnId);
        startActivityForResult(intent, REQUEST_CODE_UPDATE_ADRESS);

    }




    /**
     * Stores the column id and local flag as arguments so they survive fragment recreation.
     * onViewCreated reads them back, and only isLocal == 1 shows the city selector.
     */
    public static NewsListFragment newInstance(int columnId,int isLocal) {
        NewsListFragment fragmentDemo = new NewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("columnId", columnId);
        bundle.putInt(INTENT_KEY_IS_LOCATION, isLocal);
        fragmentDemo.setArguments(bundle);
        return fragmentDemo;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //从bundle里取出参数
        Bundle arguments = getArguments();
        columnId = arguments.getInt("columnId");
        isLocalColumn = arguments.getInt(INTENT_KEY_IS_LOCATION);
        L.i(TAG, "onViewCreated columnId:" + columnId);
        L.i(TAG, "onViewCreated isLocalColumn:" + isLocalColumn);
        ViewUtils.setImageConfig(iv_location, "ic_address_select", context);
        ViewUtils.colorTextView(context, tv_clicklocation);

        // Only the exact value 1 counts as a local channel; 0 or any other value hides the
        // selector row.
        if (isLocalColumn == 1) {
            llSelectCity.setVisibility(View.VISIBLE);
        } else {
            llSelectCity.setVisibility(View.GONE);
        }

        // Each request asks for 20 items.
        page.setPageSize(20);
        //数据显示RecyclerView
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        linearLayoutManager=new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new NewsListAdapter(getContext(), mContentList);
        // position is used as an index into mContentList. BizUtils.isFastClick filters out
        // repeated taps, and setFromFlag(1) marks the item before OpenHandler opens it.
        adapter.setmOnItemClickListener(new NewsListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (!BizUtils.isFastClick()) {
                    Content content = mContentList.get(position);
                    content.setFromFlag(1);
                    OpenHandler.openContent(getContext(), content);
                }
            }
        });

        // Inflated once and reused. parserDataToShow adds it to the wrapper or removes it on every
        // first-page result.
        headerView = (LayoutInflater.from(context).inflate(R.layout.base_top_recommend_layout, null));
        headerAndFooterWrapper = new HeaderAndFooterWrapper<>(adapter, context);
        mRecyclerView.setAdapter(headerAndFooterWrapper);
//      视频自动播放判定区域
        int topLimit = CommonUtil.getScreenHeight(getContext()) / 2 - CommonUtil.dip2px(getContext(), 250);
        int bottomLimit = CommonUtil.getScreenHeight(getContext()) / 2 + CommonUtil.dip2px(getContext(), 180);
        scrollCalculatorHelper = new ScrollCalculatorHelper(R.id.video_item_player, topLimit, bottomLimit);
        // First scroll listener. It handles videos tagged by VideoPlayerShortViewHolder.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // 当前顶端视频position
            int firstVisibleItem;

            // 当前底部视频position
            int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                Log.e(TAG, "onScrolled: firstVisibleItem="+firstVisibleItem );
                Log.e(TAG, "onScrolled: lastVisibleItem="+lastVisibleItem );

                //大于0说明有播放
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    // 当播放的位置小缩略图最前面的位置，或者 播放位置大于缩略图最后面的位置

                    Log.e(TAG, "当前播放的位置position="+position);
                    //对应的播放列表TAG
                    String playTag = GSYVideoManager.instance().getPlayTag();
                    String tag = VideoPlayerShortViewHolder.TAG;
                    Log.e(TAG, "playTag=" + playTag);
                    Log.e(TAG, "tag=" + tag);

                    // The video is released only if it belongs to the short-video tag and its
                    // position lies outside the visible range. For example, playing at 3 while
                    // items 5..9 are visible releases it, but playing at 6 does not.
                    if ((playTag.equals(tag) && (position < firstVisibleItem || position > lastVisibleItem))) {
                        //全屏时不处理
                        if (!GSYVideoManager.isFullState(getActivity())) {
                            //小屏释放
                            GSYVideoManager.releaseAllVideos();
                            Log.e(TAG, "回收视频=" );
                            // Asks the adapter to rebind only the row that was playing.
                            adapter.notifyItemChanged(position);
                        }
                    }
                }
            }


        });
        bottom_line = (RelativeLayout) headerView.findViewById(R.id.bottom_line);
        bottom_line.setVisibility(View.GONE);
        // The header views are wired up here, but the header is attached only when a first-page
        // result contains a top list.
        holder = new TopViewHolder(headerView, context, columnId);




        // A pull-to-refresh always restarts from the first page, so the result replaces the list
        // instead of extending it.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                requestData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. requestData and onError roll it back if
                // the request fails, so the same page is asked for again.
                page.nextPage();
                requestData();
            }
        });




        // Cache entries are keyed by the column id as text. The loading spinner appears only when
        // nothing is cached; otherwise the cached list is shown while the fresh first page loads.
        String data = CacheUtils.readList(context, columnId + "");
        if(TextUtils.isEmpty(data)) {
            progressBarMiddle.setVisibility(View.VISIBLE);
        }
        parserDataToShow(data);
        // Resets the page after the cached data is shown, so the network request below is treated
        // as a first page.
        page.setFirstPage();
        requestData();


        new ViewPreloadSizeProvider<Content>();
        mRecyclerView.setRecyclerListener(new NewsRecyclerListener(getActivity()));


//      初始化列表 配置 视频滑动管理机制
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // 当前顶端视频position
            int firstVisibleItem;

            // 当前底部视频position
            int lastVisibleItem;

            // 中部视频的总个数
            int visibleItemCount;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 滚动后获取顶端视频position
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                // 滚动后获取底部视频position
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // 视频界面的总个数
                visibleItemCount = lastVisibleItem - firstVisibleItem;


                //大于0说明有播放
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    // 当播放的位置小缩略图最前面的位置，或者 播放位置大于缩略图最后面的位置

                    //对应的播放列表TAG
                    String playTag = GSYVideoManager.instance().getPlayTag();
                    String tag = VideoPlayerViewHolder.TAG;

                    // Both the tag and the visibility range must match before the player is
                    // released.
                    if (playTag.equals(tag) && (position < firstVisibleItem || position > lastVisibleItem)) {
                        //全屏时不处理
                        if (!GSYVideoManager.isFullState(getActivity())) {
                            //小屏释放
                            GSYVideoManager.releaseAllVideos();
                            // The whole inner adapter is notified here, unlike the single-row
                            // update in the first listener.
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

        //横屏时标记为全屏
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {

            mFull = false;
        } else {
            mFull = true;
        }
    }


    /**
     * Offline, it stops every loading indicator, undoes the page change, shows the cached first
     * page or an empty view with a retry click, shows a toast and returns without any request.
     * Online, it hands the request to Api.getColumnHomePageData with a callback that shares this
     * fragment's list and page.
     */
    private void requestData() {
        if (!NetworkUtils.isConnected(context)) {
            progressBarMiddle.setVisibility(View.GONE);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            // Undoes the nextPage of a load-more, so the next attempt asks for the same page.
            page.rollBackPage();
            String data = CacheUtils.readList(context, this.columnId + "");
            if (data.isEmpty()) {
                // The empty view's click restarts loading from page one with the spinner visible.
                layout_no_data.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        page.setFirstPage();
                        progressBarMiddle.setVisibility(View.VISIBLE);
                        requestData();
                    }
                });
                showEmptyView();

            } else {

                parserDataToShow(data);
            }
            ToastUtils.showLongToast("网络异常,请链接网络！");
            return;
        }

        Api.getColumnHomePageData(columnId, page, new RefreshCallbackHellper(mRefreshLayout, mRecyclerView, layout_no_data, mContentList, page) {
            @Override
            public void onRefreshSuccess(String content) {
                progressBarMiddle.setVisibility(View.GONE);
                // Only first-page responses are cached, so the cache always holds the newest first
                // page, which onViewCreated shows on the next open.
                if (page.isFirstPage()) {
                    CacheUtils.writeList(context, columnId + "", content);
                }
                parserDataToShow(content);
            }

            @Override
            public void onEmptyViewClick(View content) {
                page.setFirstPage();
                progressBarMiddle.setVisibility(View.VISIBLE);
                requestData();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The page number is undone so the next load-more asks for the same page again.
                // When the failed request was for the first page, the list is emptied.
                if (page != null) {
                    // isFirstPage is read before rollBackPage, because the rollback changes the
                    // page number that the check depends on.
                    boolean failedFirstPage = page.isFirstPage();
                    page.rollBackPage();
                    if (failedFirstPage) {
                        mContentList.clear();
                        adapter.notifyDataSetChanged();
                        // Both the inner adapter and the wrapper are notified, so the items and
                        // the header rows both redraw after the list is cleared.
                        headerAndFooterWrapper.notifyDataSetChanged();
                    }
                }
                progressBarMiddle.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Parses the top recommendation list and the main list from the same JSON. It checks the
     * message field for a missing-column reply, passes the main list and the page to
     * SmartRefreshHelp, and updates the header only when the page is the first one.
     */
    private void parserDataToShow(String data) {

        List<Content> topList = JsonParser.getColumnHomePageDataForTop(data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            String message = jsonObject.getString("message");
            // Only this exact server text triggers the listener, and parsing then carries on with
            // whatever lists the JSON yields.
            if (!TextUtils.isEmpty(message) && "该栏目不存在".equals(message)) {
                //反馈问题
                if (mColumnNoExitListener != null) {
                    mColumnNoExitListener.noColumnException();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        List<Content> list = JsonParser.getColumnHomePageData(data, true);
        SmartRefreshHelp.noHeaderShowData(this.mRefreshLayout, page, adapter, list, mContentList);
        // Load-more pages leave the header as it was; only a first-page result can add or drop it.
        if (page.isFirstPage()) {
            if (topList != null && topList.size() > 0) {
                headerAndFooterWrapper.addHeaderView(headerView);
                holder.setup(topList);
            } else {
                headerAndFooterWrapper.removeHeaderView(headerView);
            }
        }
        // The wrapper is notified on every call, so header and item rows both redraw.
        headerAndFooterWrapper.notifyDataSetChanged();
    }

    /**
     * 展示空页面
     */
    private void showEmptyView() {
        // An empty list shows the no-data view and hides the RecyclerView; a list with items does
        // the reverse. The null checks cover calls made before view injection.
        if (mContentList != null && mContentList.size() == 0) {
            if (layout_no_data != null && mRecyclerView != null) {
                TextView tvEmptyTitle = (TextView) layout_no_data.findViewById(R.id.tv_empty_title);
                ImageView mEmptyImge = (ImageView) layout_no_data.findViewById(R.id.tv_empty_imge);

                layout_no_data.setVisibility(View.VISIBLE);
                // The text and icon depend on connectivity at the moment of display: "暂无数据" when
                // online, "网络异常" when offline.
                if (NetworkUtils.isConnected(App.getInstance())) {
                    tvEmptyTitle.setText("暂无数据");
                    mEmptyImge.setImageResource(R.drawable.icon_no_data);
                } else {
                    tvEmptyTitle.setText("网络异常");
                    mEmptyImge.setImageResource(R.drawable.icon_no_net);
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

    /**
     * Overwrites the live, gallery, activity and video style fields of the given object with fixed
     * codes. A null argument throws a NullPointerException.
     */
    private void SetType_Style(ColumnTemplateStyleData columnTemplateStyleData) {
        columnTemplateStyleData.setLive("1_4_3");
        columnTemplateStyleData.setGallery("1_6_5");
        columnTemplateStyleData.setActivity("1_1_4");
        columnTemplateStyleData.setVideo("1_9_4");
    }


    /**
     * Sets the content type by list index. Only indices 1 to 6 are changed; index 0 and anything
     * past 6 keep their type. For example, a 3-item list sets item 1 to 0 and item 2 to 7.
     */
    public void setContentType(List<Content> list) {
        for (int i = 0; i < list.size(); i++) {
            Content content = list.get(i);
            switch (i) {
                case 1:
                    content.setContentType(0);
                    break;
                case 2:
                    content.setContentType(7);
                    break;
                case 3:
                    content.setContentType(6);
                    break;
                case 4:
                    content.setContentType(11);
                    break;
                case 5:
                    content.setContentType(4);
                    break;
                case 6:
                    content.setContentType(1);
                    break;
            }
        }

    }

    /**
     * autoRefresh triggers the refresh listener set in onViewCreated, which resets to page one and
     * requests data. The null check makes calls before the view exists do nothing.
     */
    public void refresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * 栏目不存在接口 栏目切换接口
     */
    public interface ColumnNoExitListener {
        /**
         * Called from parserDataToShow when the server says the column no longer exists.
         */
        void noColumnException();

        /**
         * Called after the server accepts a city change, before this fragment reloads with the new
         * column id.
         */
        void updateColumn(String selectCityName, int columnId);
    }

    public void setmColumnNoExitListener(ColumnNoExitListener mColumnNoExitListener) {
        this.mColumnNoExitListener = mColumnNoExitListener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_UPDATE_ADRESS:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The reply carries the city name under "column_name" and the new channel id
                    // under "columnId"; the id defaults to 0 if it is missing.
                    String selectCityName = data.getStringExtra("column_name");
                    int selectColumnId = data.getIntExtra("columnId", 0);

                    // The chosen name is written to two separate cache entries before the server
                    // call, so both are stored even if the update fails.
                    CacheUtils.setAreaName(App.getInstance(), selectCityName);
                    //存本地地区名
                    CacheUtils.setLocalAreaName(App.getInstance(), selectCityName);
                    //进行栏目修改
                    updateLocationCityColumn(selectCityName, selectColumnId);
                }
                break;
        }
    }

    private void updateLocationCityColumn(final String selectCityName, final int selectColumnId) {
        // The local column is changed only after the server confirms it; otherwise the current
        // list stays as it was.
        Api.updateLocationCityChannel(selectColumnId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Any parsing error in the reply is caught and printed, which leaves columnId
                    // and the list unchanged.
                    JSONObject resultJsp = new JSONObject(result);
                    String erroString = resultJsp.getString("message");
                    int message = resultJsp.getInt("suc");
                    Log.e(TAG, "updateLocationCityColumn=更新定位栏目成功");

//                    suc为1表示成功
                    if (message == 1) {
                        // The listener hears about the switch first. Then columnId is replaced and
                        // the list cleared and redrawn before requestData, so rows from the old
                        // column are not shown while the new first page loads.
                        if (mColumnNoExitListener != null) {
                            mColumnNoExitListener.updateColumn(selectCityName, selectColumnId);
                        }
                        //更新当前栏目ID
                        columnId = selectColumnId;
                        //刷新当前数据
                        page.setFirstPage();
                        mContentList.clear();
                        headerAndFooterWrapper.notifyDataSetChanged();
                        requestData();
                    } else {
                        ToastUtils.showToast(erroString);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed update is only logged; no message is shown and the current column
                // stays.
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }


}
