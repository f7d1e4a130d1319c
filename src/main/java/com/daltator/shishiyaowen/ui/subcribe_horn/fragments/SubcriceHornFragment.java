/*
 * Subscription feed: a list of content from subscribed media, with a header row above it listing
 * the subscribed media. Every load goes in one order: reset the page and lists, fetch the
 * subscribed media (getMySubscribeSelfMedia), then fetch the content (listMySubscribeContent). The
 * header and list both read from myMediaList and mContentList. A load is started by
 * pull-to-refresh, by onResume after one successful media load, or when the tab becomes visible
 * while the fragment is attached. The boolean fields decide which of these paths may fire.
 */
package com.daltator.shishiyaowen.ui.subcribe_horn.fragments;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.Unbinder;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.base.MvpBaseFragment;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.Page;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.hepler.SmartRefreshHelp;
import com.daltator.shishiyaowen.net.ComParamsHelper;
import com.daltator.shishiyaowen.net.RetrofitHelper;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.news.HeaderAndFooterWrapper;
import com.daltator.shishiyaowen.ui.subcribe_horn.activitys.MoreSubMediaActivity;
import com.daltator.shishiyaowen.ui.subcribe_horn.adapters.MediaContentListAdapter;
import com.daltator.shishiyaowen.ui.subcribe_horn.bean.CategoryBean;
import com.daltator.shishiyaowen.ui.subcribe_horn.bean.CategoryDataBean;
import com.daltator.shishiyaowen.ui.subcribe_horn.bean.ContentBeanWithMedia;
import com.daltator.shishiyaowen.ui.subcribe_horn.bean.ContentDataBean;
import com.daltator.shishiyaowen.ui.subcribe_horn.bean.MediaListDataBean;
import com.daltator.shishiyaowen.ui.subcribe_horn.bean.MeidaListBean;
import com.daltator.shishiyaowen.ui.subcribe_horn.viewHolder.TopMediaSubViewHolder;
import com.mvp.library.helper.RxHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SubcriceHornFragment extends MvpBaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.layout_no_data)
    LinearLayout layout_no_data;
    Unbinder unbinder;
    private List<ContentBeanWithMedia> mContentList = new ArrayList<>();
    private MediaContentListAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    private Page page = new Page();
    @BindView(R.id.tv_empty_title)
    TextView tv_empty_title;

    private HeaderAndFooterWrapper<RecyclerView.Adapter> headerAndFooterWrapper;
    /**
     * Holds the header view and is fed myMediaList; its click positions index into that list.
     */
    private TopMediaSubViewHolder topMediaSubViewHolder;
    private List<CategoryBean> myCategoryList = new ArrayList<>();
    private List<MeidaListBean> myMediaList = new ArrayList<>();
    private View headerView = null;
    @BindView(R.id.tv_empty_imge)
    ImageView tvEmptyImge;
    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_subscribe_horn;
    }


    @Override
    protected void initInjector() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initViews() {
        linearLayoutManager = new LinearLayoutManager(getContext());
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Load-more stays off; this screen only reloads from the first page.
        mRefreshLayout.setEnableLoadMore(false);
        adapter = new MediaContentListAdapter(getContext(), mContentList);
        // Set before the adapter is wrapped and attached, since RecyclerView.Adapter throws if
        // stable ids change once observers are registered.
        adapter.setHasStableIds(true);
        adapter.setMyOnItemClickListener(myOnItemClickListener);

        headerAndFooterWrapper = new HeaderAndFooterWrapper<RecyclerView.Adapter>
                (adapter, getContext());
        // The wrapper, not the inner adapter, is attached, so later notifications go through
        // headerAndFooterWrapper.
        mRecyclerView.setAdapter(headerAndFooterWrapper);
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.home_media_top_mysub_list, null);
        topMediaSubViewHolder = new TopMediaSubViewHolder(getContext(), headerView);
        topMediaSubViewHolder.setmOnItemClickListener(new TopMediaSubViewHolder.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The position is used as an index into myMediaList, so the header must be given
                // that same list.
                int id = myMediaList.get(position).getId();
                OpenHandler.openMediaDetail(getContext(), id);
            }

            @Override
            public void onMoreClick(View view) {
                startActivity(new Intent(getContext(), MoreSubMediaActivity.class));
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Same reset as setContentView: first page, empty lists, empty header. The view is
                // redrawn empty before the media request is sent.
                page.setFirstPage();
                if(myMediaList != null){
                    myMediaList.clear();
                }
                if(mContentList != null){
                    mContentList.clear();
                }
                headerAndFooterWrapper.notifyDataSetChanged();
                if(topMediaSubViewHolder != null) {
                    topMediaSubViewHolder.setup(myMediaList);
                }
                getMySubscribeSelfMedia();

            }
        });
    }

    private void listMySubscribeContent() {
        HashMap<String, Object> params = new HashMap<>();
        ComParamsHelper.setNodeCode(params);
        ComParamsHelper.setPage(params, page);
        // Sends the node code and current page. It runs last in the chain, after the media request
        // has succeeded or failed.
        RetrofitHelper
                .getBaseApi()
                .listMySubscribeContent(params)
                .compose(RxHelper.<ContentDataBean>handleResult())
                .compose(this.<ContentDataBean>bindToLife())
                .subscribe(new Observer<ContentDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ContentDataBean dataBean) {

                        List<ContentBeanWithMedia> contentList = dataBean.getList();
                        SmartRefreshHelp.noHeaderShowData(mRefreshLayout, page, adapter,
                                contentList,
                                mContentList);
                        // The header view is added after the list update. The header is refilled
                        // only when media were returned; otherwise it keeps the empty list set
                        // during the reset.
                        headerAndFooterWrapper.addHeaderView(headerView);
                        if(myMediaList != null && myMediaList.size()>0){
                            if(topMediaSubViewHolder != null) {
                                topMediaSubViewHolder.setup(myMediaList);
                            }
                        }
                        headerAndFooterWrapper.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only printed, so the refresh indicator is left as it was.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads the category list, then the content. The categories are replaced only when the reply
     * is non-empty, so an empty reply keeps the earlier ones.
     */
    public void  getSelfMediaCategory(){
        RetrofitHelper
                .getBaseApi()
                .getSelfMediaCategory("ecdc5307-888e-4322-8817-f04bd81a7e82")
                .compose(RxHelper.<CategoryDataBean>handleResult())
                .compose(this.<CategoryDataBean>bindToLife())
                .subscribe(new Observer<CategoryDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CategoryDataBean dataBean) {
                        List<CategoryBean> list = dataBean.getList();
                        if(list != null && list.size()>0){
                            myCategoryList.clear();
                            myCategoryList.addAll(list);
                        }
                        listMySubscribeContent();

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }


    /**
     * First step of every load. Its result decides whether the header shows the subscribed
     * section, and it always hands off to listMySubscribeContent.
     */
    public void getMySubscribeSelfMedia() {

        HashMap<String, Object> params = new HashMap<>();
        ComParamsHelper.setNodeCode(params);
        ComParamsHelper.setPage(params, page);
        RetrofitHelper
                .getBaseApi()
                .getMySubscribeSelfMedia(params)
                .compose(RxHelper.<MediaListDataBean>handleResult())
                .compose(this.<MediaListDataBean>bindToLife())
                .subscribe(new Observer<MediaListDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MediaListDataBean dataBean) {

                        List<MeidaListBean> list = dataBean.getList();
                        // A non-empty reply replaces the media list and shows the section. An
                        // empty or null list hides the section and leaves myMediaList as it was.
                        if(list != null && list.size()>0){
                            myMediaList.clear();
                            myMediaList.addAll(list);
                            topMediaSubViewHolder.setShowMySub(true);
                        }else {
                            topMediaSubViewHolder.setShowMySub(false);
                        }
                        // The content is requested only after the media reply, so myMediaList is
                        // ready when the content callback refills the header.
                        listMySubscribeContent();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On failure the indicators are stopped and the content is still loaded.
                        // The feed can show without the header data, and isUserSub stays
                        // unchanged.
                        mRefreshLayout.finishLoadMore();
                        mRefreshLayout.finishRefresh();
                        listMySubscribeContent();
                    }

                    @Override
                    public void onComplete() {
                        // RxJava calls onComplete only when there was no error. So isUserSub
                        // becomes true only after a successful media load, and that is what lets
                        // onResume reload.
                        mRefreshLayout.finishLoadMore();
                        mRefreshLayout.finishRefresh();
                        isUserSub = true;
                    }
                });
    }

    @Override
    public void NoData() {

    }

    MediaContentListAdapter.MyOnItemClickListener myOnItemClickListener = new MediaContentListAdapter.MyOnItemClickListener() {
        @Override
        public void onItemClick(View view, int postion) {
            ContentBeanWithMedia media = mContentList.get(postion);
            if (media == null) {
                return;
            }
            Content content = new Content();
            ContentBeanWithMedia.ContentJsonBean contentJson = media.getContentJson();
            content.setContentType(contentJson.getContentType());
            content.setId(media.getId());
            content.setContentId(contentJson.getContentId());
            content.setTitle(contentJson.getContentTitle());
            content.setIsSpecialContent(2);
            OpenHandler.openContent(getContext(), content);
        }
    };
    /**
     * isUserSub enables reloading in onResume. onAttach is set on attach and resume and cleared on
     * pause. isVisibleToUser records the last visibility hint.
     */
    private boolean isUserSub = false;
    private boolean onAttach = false ;
    private boolean isVisibleToUser = false ;

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume, before any successful load, nothing is fetched here; the first load
        // comes from showdialog instead.
        if (isUserSub){
            setContentView();
        }
        onAttach = true ;
    }
    private void setContentView(){
        // Reloads only for a logged-in user. Otherwise the current list and header stay as they
        // are.
        if(User.isAlreadyLogined()){
            page.setFirstPage();
            if(myMediaList != null){
                myMediaList.clear();
            }
            if(mContentList != null){
                mContentList.clear();
            }
            headerAndFooterWrapper.notifyDataSetChanged();
            if(topMediaSubViewHolder != null) {
                topMediaSubViewHolder.setup(myMediaList);
            }
            getMySubscribeSelfMedia();

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Re-checks on every visibility change, so showing the tab while attached starts a
        // first-page media load.
        showdialog();

    }

    private void showdialog() {
        // Both flags must be true. If the hint true comes before attach, nothing loads until
        // onAttach sets its flag and calls this again.
        if (isVisibleToUser && onAttach) {
            page.setFirstPage();
            getMySubscribeSelfMedia();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        onAttach = true ;
        showdialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused, visibility hints start no loads; onResume sets the flag again.
        onAttach = false ;
    }
}
