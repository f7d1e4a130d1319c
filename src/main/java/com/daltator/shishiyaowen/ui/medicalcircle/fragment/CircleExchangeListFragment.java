/*
 * Shows a paged list of exchange materials in a RecyclerView with pull-to-refresh and load-more,
 * and reloads it when MyShowViewEvent messages arrive over EventBus. A load first fetches the
 * interest circles into arrayChildrenBean; onFinished then calls requestData for the exchange
 * page. On page one, parserDataToShow inserts the circles as one extra row before SmartRefreshHelp
 * applies the result. The Page object is shared by refresh, load-more, retries and event reloads,
 * so each reload resets it before calling findInterestCircle. The fragment registers with EventBus
 * in initview and unregisters in onDestroy, and releases the video player on scroll-out, pause and
 * destroy.
 */
package com.daltator.shishiyaowen.ui.medicalcircle.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.base.App;
import com.daltator.shishiyaowen.bean.Page;
import com.daltator.shishiyaowen.hepler.SmartRefreshHelp;
import com.daltator.shishiyaowen.ui.base.BaseFragment;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.handler.RefreshCallbackHellper;
import com.daltator.shishiyaowen.ui.medicalcircle.adapter.CircleExchangeListAdapter;
import com.daltator.shishiyaowen.ui.medicalcircle.circlebean.CircleBean;
import com.daltator.shishiyaowen.ui.medicalcircle.circlebean.ResultListJsonBean;
import com.daltator.shishiyaowen.ui.medicalcircle.evenbus.MyShowViewEvent;
import com.daltator.shishiyaowen.ui.medicalcircle.viewholder.CircleExchangeVideoPlayerViewHolder;
import com.daltator.shishiyaowen.utils.NetworkUtils;
import com.daltator.shishiyaowen.utils.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_circleexchange_list)
public class CircleExchangeListFragment extends BaseFragment {
    @ViewInject(R.id.refreshLayout)
    private RefreshLayout mRefreshLayout;
    @ViewInject(R.id.recyclerView)
    private RecyclerView mRecyclerView;
    @ViewInject(R.id.layout_no_data)
    LinearLayout layout_no_data;
    @ViewInject(R.id.loading_layout)
    private RelativeLayout progressBarMiddle;
    private CircleExchangeListAdapter adapter;
    /**
     * Shared paging cursor: refresh, retries and both event reloads reset it, load-more advances
     * it and the offline branch rolls it back.
     */
    private Page page = new Page();
    /**
     * Backing list held by the adapter, RefreshCallbackHellper and SmartRefreshHelp; it must be
     * changed in place, and clicks index it by adapter position.
     */
    private List<CircleBean> mContentList = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    /**
     * Circles from the last parsed response; a failed or unparsable request leaves the old value
     * for the next first page.
     */
    private List<ResultListJsonBean.ResultListBean> arrayChildrenBean;
    private static final String TAG = CircleExchangeListFragment.class.getSimpleName();
    private int columnId;

    /**
     * 加载布局
     *
     * @param view
     * @param savedInstanceState
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.initview();
    }

    /**
     * 初始化控件
     */
    private void initview() {
        // Registration happens here, so onEventShowThread only receives events once the view
        // exists; onDestroy unregisters.
        EventBus.getDefault().register(this);
        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new CircleExchangeListAdapter(context, mContentList);
        mRecyclerView.setAdapter(adapter);

        page.setFirstPage();
        progressBarMiddle.setVisibility(View.VISIBLE);
        findInterestCircle();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Example: rows 0 to 4 are visible and this list's player is at row 6; since 6 > 4
                // the player is released and row 6 redrawn, while at row 2 nothing changes.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    // 当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    // 对应的播放列表TAG
                    String playTag=GSYVideoManager.instance().getPlayTag();
                    String listTag= CircleExchangeVideoPlayerViewHolder.TAG;
                    Log.e(TAG,"playTag="+playTag);
                    Log.e(TAG,"tag="+listTag);
                    // Only players created under CircleExchangeVideoPlayerViewHolder's tag are
                    // released, and a full-screen video is left running even when its row has
                    // scrolled away.
                    if (playTag.equals(listTag) &&
                            (position < firstVisibleItem || position > lastVisibleItem)) {
                        if (GSYVideoManager.isFullState(getActivity())) {
                            return;
                        }
                        //滑出可见范围且非全屏时释放视频
                        GSYVideoManager.releaseAllVideos();
                        Log.e(TAG,"回收视频=");
                        // Rebinding the row lets the adapter redraw it after the release.
                        adapter.notifyItemChanged(position);
                    }
                }
            }
        });
        adapter.setmOnItemClickListener(new CircleExchangeListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                CircleBean bean = mContentList.get(position);
                // Unlike the content feed, the detail screen is opened from the bean's id alone.
                OpenHandler.openMyExchangeDetailActivity(context,bean.getId());
            }
        });
        //头部刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh has its own header, so the centre loading layout stays hidden
                // while the chain restarts at page one.
                progressBarMiddle.setVisibility(View.GONE);
                page.setFirstPage();
                findInterestCircle();

            }
        });
        //尾部加载
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced first; without network findInterestCircle rolls it back, so
                // the next attempt asks for the same page.
                page.nextPage();
                findInterestCircle();
            }
        });
    }

    /**
     * 获取兴趣圈列表，完成后再请求交换列表
     */
    public void findInterestCircle() {
        // Offline branch: both indicators are finished because either gesture may have triggered
        // this call, and the empty layout gets a page-one retry click. showEmptyView swaps the
        // list for it only when nothing is loaded.
        if (!NetworkUtils.isConnected(context)) {
            progressBarMiddle.setVisibility(View.GONE);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            page.rollBackPage();
            layout_no_data.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    page.setFirstPage();
                    progressBarMiddle.setVisibility(View.VISIBLE);
                    findInterestCircle();
                }
            });
            showEmptyView();
            ToastUtils.showLongToast("网络异常,请链接网络！");
            return;
        }
        // requestData is chained from onFinished, which xUtils calls after success, error or
        // cancel, so the exchange list is requested even when the circle request fails.
        Api.findInterestCircle(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    String result = JsonParser.filterData(s).toString();
                    ResultListJsonBean resultListJsonBean = new Gson().fromJson(result, ResultListJsonBean.class);
                    if (resultListJsonBean != null) {
                        arrayChildrenBean = resultListJsonBean.getResultList();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
                requestData();
            }
        });
    }

    /**
     * 获取公开的交换材料信息列表数据
     */
    private void requestData() {
        // onEmptyViewClick calls requestData directly, so that retry skips the circle request and
        // reuses arrayChildrenBean from the last parsed response.
        Api.listDiscloseMaterialByPublishAndmemberId(page, new RefreshCallbackHellper(mRefreshLayout, mRecyclerView, layout_no_data, mContentList, page) {
            @Override
            public void onRefreshSuccess(String result) {
                progressBarMiddle.setVisibility(View.GONE);
                parserDataToShow(result);
            }

            @Override
            public void onEmptyViewClick(View view) {
                page.setFirstPage();
                progressBarMiddle.setVisibility(View.VISIBLE);
                requestData();
            }
        });
    }

    /**
     * 解析json数据转成实体
     *
     * @param result
     */

    private void parserDataToShow(String result) {
        List<CircleBean> circleBean = JsonParser.getExchangeCircleBean(result);
        // Example: page one parses to 1 item, so size > 1 fails and the circle row is appended at
        // index 1; with 6 items it goes to index 2, after the first two. Only page one gets it.
        if (page.isFirstPage()) {
            if (this.arrayChildrenBean != null && this.arrayChildrenBean.size() > 0) {
                CircleBean bean = new CircleBean();
                bean.setType(2);
                bean.setArrayChildrenBean(this.arrayChildrenBean);
                if (circleBean.size() > 1) {
                    circleBean.add(2, bean);
                } else {
                    circleBean.add(bean);
                }
            }
        }
        SmartRefreshHelp.noHeaderShowData(mRefreshLayout, page, adapter, circleBean, mContentList);
    }

    /**
     * 无数据显示
     */
    private void showEmptyView() {
        // Called in this class only from the offline branch. With an empty list it checks the
        // network again and shows the no-data or no-network text; otherwise the list stays
        // visible.
        if (mContentList != null && mContentList.size() == 0 && layout_no_data != null && mRecyclerView != null) {
            TextView tv_empty_title = (TextView) layout_no_data.findViewById(R.id.tv_empty_title);
            ImageView tv_empty_imge = (ImageView) layout_no_data.findViewById(R.id.tv_empty_imge);
            layout_no_data.setVisibility(View.VISIBLE);
            if (NetworkUtils.isConnected(App.getInstance())) {
                tv_empty_title.setText("暂无数据");
                tv_empty_imge.setImageResource(R.drawable.icon_no_data);
            } else {
                tv_empty_title.setText("网络异常");
                tv_empty_imge.setImageResource(R.drawable.icon_no_net);
            }
            mRecyclerView.setVisibility(View.GONE);
        } else if (layout_no_data != null && mRecyclerView != null) {
            layout_no_data.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }


    /*----------------------------------------------EventBus相关监听器-----------------------------------------------*/

    @Subscribe
    public void onEventShowThread(MyShowViewEvent event) {
        // Type 1000 reloads page one at once and type 2000 waits 1500 ms through runnable; any
        // other type, including the default 0, is ignored.
        if (event != null) {
            if (event.getEventType() == MyShowViewEvent.EVENT_TYPE_CHANNEL_ID) {
                event.getChannelId();
                page.setFirstPage();
                findInterestCircle();
            } else if (event.getEventType() == MyShowViewEvent.EVENT_VIDEO_PHOTO_DELAY) {
                // The delayed reload runs on the looper of the thread that delivered the event,
                // 1500 ms later.
                Handler handler = new Handler();
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 1500);
            }
        }
    }

    /**
     * Used by the delayed event path: it resets to page one and restarts the circle-then-list
     * chain, leaving the loading layout as it is.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            page.setFirstPage();
            findInterestCircle();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "回收视频=onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e(TAG, "回收视频=onPause");
        // Releasing on pause stops any video this list started while the fragment is not in front.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initview, ending event delivery to this fragment.
        EventBus.getDefault().unregister(this);
        GSYVideoManager.releaseAllVideos();
    }
}
