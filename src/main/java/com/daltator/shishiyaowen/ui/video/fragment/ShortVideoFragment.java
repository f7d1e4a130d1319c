/*
 * Shows a paged, vertically scrolling feed of short videos for one column, with pull-to-refresh,
 * load-more and inline playback. The column id comes from the arguments. A Page object sized at 20
 * drives each request, and RefreshCallbackHellper delivers the results. A refresh resets the page,
 * and a non-empty first page replaces the shared list. Load-more advances the page and appends to
 * the list, or marks the end when nothing comes back. A scroll listener releases the active player
 * once its row leaves the visible range, except in full screen. A click listener handles the like
 * and share buttons inside rows.
 */
package com.daltator.shishiyaowen.ui.video.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.daltator.shishiyaowen.ui.handler.RefreshCallbackHellper;
import com.daltator.shishiyaowen.ui.base.BaseFragment;
import com.daltator.shishiyaowen.ui.base.CallbackInterface;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.handler.TopHandler;
import com.daltator.shishiyaowen.ui.video.ScrollCalculatorHelper;
import com.daltator.shishiyaowen.ui.video.adapter.VideoShortListAdapter;
import com.daltator.shishiyaowen.ui.video.viewholder.VideoPlayerShortBigViewHolder;
import com.daltator.shishiyaowen.view.ItemDivider;
import com.daltator.shishiyaowen.view.LoadMoreRecyclerView;
import com.daltator.shishiyaowen.view.SpacesItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 短视频列表界面
 */
@ContentView(R.layout.video_list_fragment)
public class ShortVideoFragment extends BaseFragment {
    private static final String TAG = VideoListFragment.class.getSimpleName();
    /**
     * The adapter holds this same list object, so every change made here is followed by a notify
     * call on the adapter.
     */
    private ArrayList <Content> mVideoList = new ArrayList <>();
    @ViewInject(R.id.recyclerView)
    private RecyclerView mRecyclerView;
    @ViewInject(R.id.refreshLayout)
    private RefreshLayout mRefreshLayout;
    @ViewInject(R.id.layout_no_data)
    private LinearLayout layout_no_data;// 无数据

    private VideoShortListAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    private SpacesItemDecoration spacesItemDecoration;
    private ItemDivider itemDivider;

    private Context context;

    private boolean mFull;//旋转为横屏是否处于全屏播放
    /**
     * Tracks orientation: true while the device is in landscape and false otherwise.
     */
    private int _oldItem = 0;

    private ScrollCalculatorHelper scrollCalculatorHelper;

    private Page page;

    private int column_id;

    private static final String INTENT_KEY_COLUMN_ID = "column_id";

  public static ShortVideoFragment newInstance(int columnId) {
        ShortVideoFragment fragment = new ShortVideoFragment();
        Bundle args = new Bundle();
        args.putInt(INTENT_KEY_COLUMN_ID, columnId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_list_fragment,null);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Falls back to -1 when the key is missing. This assumes the fragment was built through
        // newInstance, because getArguments is dereferenced without a check.
        column_id = getArguments().getInt(INTENT_KEY_COLUMN_ID,-1);
        // Created before init because init installs it on the RecyclerView and the scroll listener
        // queries it for visible positions.
        linearLayoutManager = new LinearLayoutManager(getContext());
        init();
        getVideoListData();
    }

  private void init() {
        // A fresh Page is created on each view creation, so pagination starts over whenever the
        // view is rebuilt.
        page = new Page();//分页初始化
        page.setPageSize(20);
        context = getActivity();
        spacesItemDecoration = new SpacesItemDecoration(10);
        itemDivider = new ItemDivider(context,R.drawable.item_divider);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new VideoShortListAdapter(getActivity(), mVideoList);
        adapter.setOnClistener(new VideoListClickListener());
        mRecyclerView.setAdapter(adapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener(){
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                getVideoListData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener(){
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, so the callback's isFirstPage check
                // tells load-more apart from refresh.
                page.nextPage();
                getVideoListData();
            }
        });

    // These two lines set a band around the middle of the screen, which is passed to
    // ScrollCalculatorHelper together with the player view id. For example, on a 1920 px screen at
    // 3x density: 960 - 750 = 210 for the head and 960 + 540 = 1500 for the bottom.
    int headHeight = CommonUtil.getScreenHeight(getContext())/2 - CommonUtil.dip2px(getContext(),250);
    int bottomHeight = CommonUtil.getScreenHeight(getContext())/2 + CommonUtil.dip2px(getContext(),180);
    scrollCalculatorHelper = new ScrollCalculatorHelper(R.id.video_item_player, headHeight, bottomHeight);

    mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }

      int firstVisibleItem, lastVisibleItem;

      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Both calls return RecyclerView.NO_POSITION (-1) when nothing is laid out.
        firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

        //大于等于0说明有播放
        if (GSYVideoManager.instance().getPlayPosition() >= 0) {
          //当前播放的位置
          int postion = GSYVideoManager.instance().getPlayPosition();
          //不可视的是否播放
          if (GSYVideoManager.instance().getPlayTag().equals(VideoPlayerShortBigViewHolder.TAG)) {
            // Only a player started by the big short-video holder is handled here, and only when
            // its row lies outside the first-to-last visible range. For example, if the player is
            // at 2 and rows 5 to 8 are visible, it is released.
            if ((postion < firstVisibleItem || postion > lastVisibleItem)) {
              // Full-screen playback is left running even when its row has scrolled away.
              if (GSYVideoManager.isFullState(getActivity())) {
                return;
              }
              //释放掉视频
              GSYVideoManager.releaseAllVideos();
              // Rebinds the row that had been playing so its holder runs onBind again after the
              // release.
              adapter.notifyItemChanged(postion);
            }
          }
        }
      }
    });

  }


    /**
    * 获取视频列表数据
    */
    private void getVideoListData(){
        Api.getColumnHomePageData(column_id, page, new RefreshCallbackHellper(mRefreshLayout,mRecyclerView,layout_no_data,mVideoList,page){
      @Override
      public void onRefreshSuccess(String result) {
        List <Content> videoList = JsonParser.getColumnHomePageData(result);
        // On the first page, the no-more-data flag is reset, and the list is replaced only when
        // the response has items. An empty or unparsable first page therefore keeps the old items
        // on screen.
        if(page.isFirstPage())// 刷新数据
        {
          mRefreshLayout.setNoMoreData(false);
          if(videoList!=null&&videoList.size()!=0){
            mVideoList.clear();
            mVideoList.addAll(videoList);
          }
        }
        else if(videoList!=null&&videoList.size()!=0){
          mVideoList.addAll(videoList);
        }else{
          mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        adapter.notifyDataSetChanged();
      }

      @Override
      public void onEmptyViewClick(View view) {
        // Tapping the empty view reloads from the first page.
        page.setFirstPage();
        getVideoListData();
      }
    });
    }
    public void refresh(){
		// page exists only after init, so a refresh before the view is created skips the page
		// reset.
		if (page != null) {
			page.setFirstPage();
		}
		getVideoListData();
	}
  private LoadMoreRecyclerView.OnItemClickListener onItemClickListener = new LoadMoreRecyclerView.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            Content content = adapter.getItem(position);
            OpenHandler.openContent(getActivity(),content);
        }
    };

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    //横屏时记为全屏
    if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
      mFull = false;
    } else {
      mFull = true;
    }
  }

  public class VideoListClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The row is expected to carry its Content as the view tag.
            final Content content = (Content)view.getTag();
            switch (view.getId()){
                case R.id.video_zan:

                    if(content == null)
                        return;
                    // The like count is raised locally only when TopHandler reports success. The
                    // whole list is then redrawn so the new count appears.
                    TopHandler.handleTop(content, new CallbackInterface() {
                        @Override
                        public void onComplete(boolean result) {
                            if(result){
                                content.setTopCount(content.getTopCount()+1);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                    break;
                case R.id.tv_share:
                    OpenHandler.openShareDialog(getActivity(),content,0);
                    break;
            }
        }
    }

}
