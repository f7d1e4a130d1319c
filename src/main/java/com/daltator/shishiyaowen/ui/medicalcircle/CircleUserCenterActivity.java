/*
 * Shows one user's page in the medical circle: a header with name, photo and signature above a
 * list of that user's posts, all loaded from the network. The launch intent picks one of two
 * modes. With EXTRA_ISFLAG set, the list is fetched by username through getUserContentList and
 * load-more is turned off. Otherwise it is fetched by member id, page by page, through
 * Api.ysjUserDetailList. Both modes share mContentList, page and the header views, and both reach
 * the screen through a parse method that fills the list and, on the first page, the header. Inline
 * videos are released when they scroll out of view, on pause and on destroy.
 */
package com.daltator.shishiyaowen.ui.medicalcircle;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.daltator.shishiyaowen.ui.handler.RefreshCallbackHellper;
import com.daltator.shishiyaowen.hepler.SmartRefreshHelp;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.medicalcircle.adapter.CircleUserCenterListAdapter;
import com.daltator.shishiyaowen.ui.medicalcircle.circlebean.CircleBean;
import com.daltator.shishiyaowen.ui.medicalcircle.viewholder.CircleUserCenterVideoPlayerViewHolder;
import com.daltator.shishiyaowen.ui.news.HeaderAndFooterWrapper;
import com.daltator.shishiyaowen.utils.GlideUtils;
import com.daltator.shishiyaowen.utils.NetworkUtils;
import com.daltator.shishiyaowen.utils.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

public class CircleUserCenterActivity extends BaseActivityByDust {


    private static final String TAG = CircleUserCenterActivity.class.getSimpleName();

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    //无数据状态
    @BindView(R.id.layout_no_data)
    LinearLayout layout_no_data;

    @BindView(R.id.loading_layout)
    RelativeLayout progressBarMiddle;

    /**
     * Inflated once in initEventAndData, but handed to the wrapper only after a first-page reply
     * has filled its texts.
     */
    private View headerView = null;
    private LinearLayoutManager linearLayoutManager;

    private CircleUserCenterListAdapter adapter;

    /**
     * The adapter the RecyclerView actually shows; it wraps adapter to add the header row, which
     * is why list changes are announced on both.
     */
    private HeaderAndFooterWrapper<RecyclerView.Adapter> headerAndFooterWrapper;
    /**
     * Shared by reference with adapter and both refresh callbacks; it is only cleared in place,
     * never reassigned, so they all keep seeing the same list.
     */
    private List<CircleBean> mContentList = new ArrayList<>();

    /**
     * Paging cursor; only the member-id request receives it, while the username request passes it
     * to the callback helper alone.
     */
    private Page page = new Page();

   private CircleBean circleBeanTop;


   //顶部信息
    private TextView tvUsername_top;
    private ImageView iv_photo_top;
    private TextView tvinfo_top;


    /**
     * Read only when EXTRA_ISFLAG is false, defaulting to 0; in the other mode it keeps whatever
     * value it had before, even across onNewIntent.
     */
    private int memberId;
    public  static final String EXTRA_MWMBERID="id";

    private boolean isAttention = false;
    public static final String EXTRA_ISFLAG = "isflag";

    private String editorName;
    public static final String EXTRA_USERNAME = "username";

    // 重写该生命周期方法
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reuses this screen for another user. The mode is re-read and load-more is reset to match
        // it. The list is cleared and the wrapper notified before page one is requested, so the
        // previous user's rows are gone while the request runs.
        initContent(intent);
        mRefreshLayout.setEnableLoadMore(!isAttention);
        page.setFirstPage();
        mContentList.clear();
        headerAndFooterWrapper.notifyDataSetChanged();
        requestData();
    }

    /**
     * Sets exactly one of editorName or memberId, depending on the flag; the other field is left
     * untouched.
     */
    private void initContent(Intent intent) {
        isAttention = intent.getBooleanExtra(EXTRA_ISFLAG,false);
        if (isAttention) {
            editorName = intent.getStringExtra(EXTRA_USERNAME);
        }else {
            memberId = intent.getIntExtra(EXTRA_MWMBERID, 0);
        }
    }

    @Override
    protected void initEventAndData() {
        initContent(getIntent());

        linearLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        if (isAttention) {
            mRefreshLayout.setEnableLoadMore(false);
        }else {
            mRefreshLayout.setEnableLoadMore(true);
        }

        // adapter is set and then replaced by the wrapper around it. adapter stays the target of
        // item clicks and of notifyItemChanged in the scroll listener.
        adapter = new CircleUserCenterListAdapter(context, mContentList);
        mRecyclerView.setAdapter(adapter);

        // 表头
        headerView = LayoutInflater.from(context).inflate(R.layout.circle_user_center_add_top, null);
        headerAndFooterWrapper = new HeaderAndFooterWrapper<>(adapter, context);
        mRecyclerView.setAdapter(headerAndFooterWrapper);
        // Header views are looked up once here so that both parse methods can fill them on every
        // first-page reply.
        tvUsername_top = headerView.findViewById(R.id.iv_username_top);
        iv_photo_top = headerView.findViewById(R.id.iv_photo_top);
        tvinfo_top = headerView.findViewById(R.id.iv_info_top);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Keeps a playing inline video only while its row is visible. Example: with rows
                // 5..9 on screen and this screen's player at position 2, the video is released and
                // row 2 is notified so it is rebound.
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // A negative play position means nothing is playing, so the check is skipped.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals(CircleUserCenterVideoPlayerViewHolder.TAG) && (position < firstVisibleItem || position > lastVisibleItem)) {
                        //滑出可见区域且非全屏时释放播放
                        if (!GSYVideoManager.isFullState(CircleUserCenterActivity.this)){
                            GSYVideoManager.releaseAllVideos();
                            adapter.notifyItemChanged(position);
                        }

                    }
                }
            }
        });


        adapter.setmOnItemClickListener(new CircleUserCenterListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // position indexes mContentList directly. categoryType 1 opens the news detail by
                // contentId and type; any other value opens the exchange detail by id.
                CircleBean bean=  mContentList.get(position);
                if (bean.getCategoryType() ==1){
                    OpenHandler.openNewsCirCleDetailActivity(context,bean.getContentId(),bean.getType());
                }else{
                    OpenHandler.openMyExchangeDetailActivity(context,bean.getId());
                }
            }
        });

        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets to page one, so the reply goes through the first-page branch and the
                // header is filled again.
                page.setFirstPage();
                requestData();
            }
        });

        //加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; the offline branch and onError both
                // call rollBackPage to pair with this step.
                page.nextPage();
                requestData();
            }
        });
        // Initial load, issued after every listener is attached.
        requestData();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_circle_user_center;
    }

    @Override
    protected boolean useButterKnife() {
        return true;
    }

    /**
     * Single entry point for every load: start, new intent, refresh, load more and retry.
     */
    private void requestData() {
        // Offline: stop both refresh indicators so neither keeps spinning, undo the page step,
        // turn the empty layout into a retry from page one, then show it and a toast. When rows
        // are already listed, showEmptyView keeps the list visible and only the toast appears.
        if (!NetworkUtils.isConnected(context)) {
            progressBarMiddle.setVisibility(View.GONE);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            page.rollBackPage();
            layout_no_data.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    page.setFirstPage();
                    progressBarMiddle.setVisibility(View.VISIBLE);
                    requestData();
                }
            });
            showEmptyView();
            ToastUtils.showLongToast("网络异常,请链接网络！");
            return;
        }
        if (isAttention) {
            getUserContentList();
        }else {
            // Member-id mode, paged by page; the callback helper is given the same views, list and
            // page.
            Api.ysjUserDetailList(memberId,page, new RefreshCallbackHellper(mRefreshLayout, mRecyclerView, layout_no_data,mContentList,page) {

                @Override
                public void onRefreshSuccess(String response) {
                    progressBarMiddle.setVisibility(View.GONE);
                    parserDataToShow(response);
                }

                @Override
                public void onEmptyViewClick(View view) {
                    page.setFirstPage();
                    progressBarMiddle.setVisibility(View.VISIBLE);
                    requestData();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Undoes the page step. If that leaves the first page, for example when the
                    // initial load fails, the old rows are dropped and both adapter and wrapper
                    // are told. The loading view is hidden in every case.
                    if (page != null) {
                        page.rollBackPage();
                        if (page.isFirstPage()) {
                            mContentList.clear();
                            adapter.notifyDataSetChanged();
                            headerAndFooterWrapper.notifyDataSetChanged();
                        }
                    }
                    progressBarMiddle.setVisibility(View.GONE);
                }
            });
        }
    }

    private void parserDataToShow(String json) {
        // Parsed rows, page, adapter and mContentList all go to SmartRefreshHelp.noHeaderShowData;
        // the header is then read from the same JSON.
        List<CircleBean> list = JsonParser.ysjUserDetailList(json);
        SmartRefreshHelp.noHeaderShowData(mRefreshLayout,page,adapter, list,mContentList);
        // The header is refreshed only for page one; later pages leave the header already shown.
        if (page.isFirstPage()) {
            circleBeanTop=JsonParser.ysjUserDetailTop(json);
            if (circleBeanTop !=null){
                tvUsername_top.setText(circleBeanTop.getEditorName());
                GlideUtils.loaderUnionCropImagePhoto(context, circleBeanTop.getMemberResourceUrl(), iv_photo_top, "#FFFFFF");
                // A null or empty signature hides the line instead of leaving a blank gap.
                if (!TextUtils.isEmpty(circleBeanTop.getPersonalitySigne())){
                    tvinfo_top.setVisibility(View.VISIBLE);
                    tvinfo_top.setText(circleBeanTop.getPersonalitySigne());
                }else{
                    tvinfo_top.setVisibility(View.GONE);
                }
            }
            // Added on every first-page reply, even when circleBeanTop is null, in which case the
            // header keeps its previous texts.
            headerAndFooterWrapper.addHeaderView(headerView);
            headerAndFooterWrapper.notifyDataSetChanged();
        }
    }

 
    @OnClick({R.id.back_btn})
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.iv_share)
    public void onShareViewClicked() {
    }

    /**
     * 显示空数据或无网络界面
     */
    private void showEmptyView() {
        // The empty layout appears only when the list is empty. In every other case the list is
        // shown and the empty layout hidden. Both views can be null after unbinding, hence the
        // early returns.
        if (mContentList != null && mContentList.size() == 0) {
            if (layout_no_data == null || mRecyclerView == null) {
                return;
            }
            TextView tv_empty_title = (TextView) layout_no_data.findViewById(R.id.tv_empty_title);
            ImageView tv_empty_imge = (ImageView) layout_no_data.findViewById(R.id.tv_empty_imge);

            layout_no_data.setVisibility(View.VISIBLE);
            // Connectivity is rechecked here rather than passed in. Called from requestData's
            // offline branch, it shows the network-error title with icon_no_net; an online call
            // shows the no-data pair.
            if (NetworkUtils.isConnected(App.getInstance())) {
                tv_empty_title.setText("暂无数据");
                tv_empty_imge.setImageResource(R.drawable.icon_no_data);
            } else {
                tv_empty_title.setText("网络异常");
                tv_empty_imge.setImageResource(R.drawable.icon_no_net);
            }
            mRecyclerView.setVisibility(View.GONE);
        } else {
            if (layout_no_data == null || mRecyclerView == null) {
                return;
            }
            layout_no_data.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any inline video when the screen leaves the foreground, so playback does not go on
        // behind another screen.
        GSYVideoManager.releaseAllVideos();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released again on destroy, in case a video was started after the last pause.
        GSYVideoManager.releaseAllVideos();

    }

    /**
     * 获取登陆用户所关注用户信息下的资讯/交流列表
     */
    private void getUserContentList() {
        // Username mode: the request carries no page, and load-more is off in this mode, so each
        // call is a full reload triggered by start, refresh or retry.
        Api.getUserContentList(editorName, new RefreshCallbackHellper(mRefreshLayout, mRecyclerView, layout_no_data,mContentList,page) {

            @Override
            public void onRefreshSuccess(String response) {
                progressBarMiddle.setVisibility(View.GONE);
                parserDataToShowAttention(response);
            }

            @Override
            public void onEmptyViewClick(View view) {
                page.setFirstPage();
                progressBarMiddle.setVisibility(View.VISIBLE);
                requestData();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (page != null) {
                    page.rollBackPage();
                    if (page.isFirstPage()) {
                        mContentList.clear();
                        adapter.notifyDataSetChanged();
                        headerAndFooterWrapper.notifyDataSetChanged();
                    }
                }
                progressBarMiddle.setVisibility(View.GONE);
            }
        });
    }

    private void parserDataToShowAttention(String json) {
        // Username-mode counterpart of parserDataToShow: the rows come from getUserContentList,
        // while the header uses ysjUserDetailTop on the same JSON.
        List<CircleBean> list = JsonParser.getUserContentList(json);
        SmartRefreshHelp.noHeaderShowData(mRefreshLayout,page,adapter, list,mContentList);
        if (page.isFirstPage()) {
            // Same header handling as the member-id mode, but the photo is circle-cropped and the
            // result is not stored in circleBeanTop.
            CircleBean temp=JsonParser.ysjUserDetailTop(json);
            if (temp !=null){
                tvUsername_top.setText(temp.getEditorName());
                GlideUtils.loaderCircleCropImagePhoto(context, temp.getMemberResourceUrl(), iv_photo_top);
                if (!TextUtils.isEmpty(temp.getPersonalitySigne())){
                    tvinfo_top.setVisibility(View.VISIBLE);
                    tvinfo_top.setText(temp.getPersonalitySigne());
                }else{
                    tvinfo_top.setVisibility(View.GONE);
                }
            }
            // As in member-id mode, the header is added on every first-page reply, whether or not
            // temp parsed.
            headerAndFooterWrapper.addHeaderView(headerView);
            headerAndFooterWrapper.notifyDataSetChanged();
        }
    }
}
