/*
 * Shows a paged list of media content in a RecyclerView inside a SmartRefreshLayout, for the media
 * and category ids given at creation. initInjector builds the presenter from those ids. The
 * presenter fetches data and calls back loadData on refresh, or loadMoreData when paging.
 * mContentList is shared with the adapter, so the screen updates by changing that list and then
 * notifying the adapter. A page shorter than the page size turns load-more off until the next
 * pull-to-refresh, and tapping an item opens it as a Content.
 */
package com.daltator.shishiyaowen.ui.subcribe_horn.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.base.MvpBaseFragment;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.Page;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.subcribe_horn.adapters.MediaContentListAdapter;
import com.daltator.shishiyaowen.ui.subcribe_horn.bean.ContentBeanWithMedia;
import com.daltator.shishiyaowen.ui.subcribe_horn.persenter.MediaNewsContetnListPresenter;
import com.daltator.shishiyaowen.ui.subcribe_horn.view.ILoadListView;
import com.daltator.shishiyaowen.view.ItemDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MediaContentListFragment extends MvpBaseFragment implements ILoadListView {
    public static final String INTENT_KEY_ID = "mediaId";
    public static final String INTENT_KEY_CATEGORY_ID = "categoryId";
    @BindView(R.id.recyclerView_media)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout_media)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.layout_no_data)
    LinearLayout layout_no_data;

    private List<ContentBeanWithMedia> mContentList = new ArrayList<>();
    private MediaContentListAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    private Page page = new Page();
    private int mediaId;
    private int categoryId;

    public MediaContentListFragment(){

    }
    /**
     * Puts both ids in the arguments bundle, which the framework keeps when it recreates the
     * fragment; initInjector reads them back under the same keys.
     */
    public static MediaContentListFragment newInstance(int mediaId, int categoryId){
          MediaContentListFragment mediaContentListFragment = new MediaContentListFragment();
          Bundle bundle = new Bundle();
          bundle.putInt(INTENT_KEY_ID,mediaId);
          bundle.putInt(INTENT_KEY_CATEGORY_ID,categoryId);
          mediaContentListFragment.setArguments(bundle);
          return  mediaContentListFragment;
    }
    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_media_content_list;
    }

    @Override
    protected void initInjector() {
        // Needs the fragment to be created through newInstance. With the bare constructor,
        // getArguments() returns null and this line throws NullPointerException.
        mediaId = getArguments().getInt(INTENT_KEY_ID);
        categoryId = getArguments().getInt(INTENT_KEY_CATEGORY_ID);
        // The presenter takes the ids as strings, so newInstance(0, 0) passes "0" and "0".
        mPresenter = new MediaNewsContetnListPresenter(mediaId+"",categoryId+"",this);

    }

    @Override
    protected void initViews() {
        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new ItemDivider(getContext(), R.drawable.item_divider));
        adapter = new MediaContentListAdapter(getActivity(), mContentList);
        adapter.setMyOnItemClickListener(myOnItemClickListener);
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A short page earlier may have disabled load-more, so a pull-to-refresh turns it
                // back on before asking for the first page again.
                mRefreshLayout.setEnableLoadMore(true);
                mPresenter.getData(true);
            }
        });

    }



    @Override
    protected void updateViews(boolean isRefresh) {
        mPresenter.getData(isRefresh);
    }
    @Override
    public void loadData(Object obj) {
        List<ContentBeanWithMedia> dataList = (List<ContentBeanWithMedia>) obj;
        // A page with fewer items than the page size is treated as the last one. For example, with
        // a page size of 10, a reply of 7 items disables further load-more.
        if(dataList.size()<page.getPageSize()){
            mRefreshLayout.setEnableLoadMore(false);
        }
        // A refresh replaces the whole list, not just part of it, so the full-set notify below is
        // needed.
        mContentList.clear();
        mContentList.addAll(dataList);
        adapter.notifyDataSetChanged();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void loadMoreData(Object obj) {
        List<ContentBeanWithMedia> dataList = (List<ContentBeanWithMedia>) obj;
        if(dataList.size()<page.getPageSize()){
            mRefreshLayout.setEnableLoadMore(false);
        }
        // The old size is taken before addAll so the inserted range starts there. With 20 items
        // and a page of 10, positions 20 to 29 are notified.
        int fromPostion = mContentList.size();
        mContentList.addAll(dataList);
        mRefreshLayout.finishLoadMore();
        adapter.notifyItemRangeInserted(fromPostion, dataList.size());
    }


    @Override
    public void NoMoreData() {
        mRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers a pause after the views are unbound. Ending the refresh keeps the
        // spinner from still running after the fragment comes back.
        if (mRefreshLayout != null && mRefreshLayout.isEnableRefresh()) {
            mRefreshLayout.finishRefresh();
        }
    }

    MediaContentListAdapter.MyOnItemClickListener myOnItemClickListener = new MediaContentListAdapter.MyOnItemClickListener() {
        @Override
        public void onItemClick(View view, int postion) {
            // The position indexes mContentList directly, the same list the adapter was built on.
            ContentBeanWithMedia media = mContentList.get(postion);
            if(media == null){
                return;
            }
            // The id comes from the outer item, while the type, content id and title come from its
            // contentJson. A null contentJson would throw here.
            Content content = new Content();
            ContentBeanWithMedia.ContentJsonBean contentJson = media.getContentJson();
            content.setContentType(contentJson.getContentType());
            content.setId(media.getId());
            content.setContentId(contentJson.getContentId());
            content.setTitle(contentJson.getContentTitle());
            content.setIsSpecialContent(2);
            OpenHandler.openContent(getContext(),content);
        }
    };
}
