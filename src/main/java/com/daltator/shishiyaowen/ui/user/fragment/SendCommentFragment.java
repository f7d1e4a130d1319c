/*
 * Lists the comments the current user has posted, fetched page by page through
 * Api.listSelfReleasedComments, and opens the commented content when a row is tapped. initView
 * wires the RecyclerView, the adapter over mContentList and the refresh layout listeners. loadData
 * then fetches with the shared Page object, and its callback parses the JSON with Gson. The
 * callback replaces mContentList on the first page and extends it on later pages. The row click
 * handler picks how to open the content by its content type, then its module type, then whether it
 * has a cid.
 */
package com.daltator.shishiyaowen.ui.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.Page;
import com.daltator.shishiyaowen.bean.SendCommentBean;
import com.daltator.shishiyaowen.bean.Type;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.ui.base.BaseFragment;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.handler.RefreshCallbackHellper;
import com.daltator.shishiyaowen.ui.user.adapter.SendCommentAdapter;
import com.daltator.shishiyaowen.view.LoadMoreRecyclerView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SendCommentFragment extends BaseFragment {

    private RecyclerView mRecyclerView;
    private RefreshLayout mRefreshLayout;
    private Page page;
    private User user;
    private SendCommentAdapter  adapter;
    /**
     * The adapter and the refresh callback share this list by reference, so updates happen in
     * place.
     */
    private List<SendCommentBean.DataBean.JsonArrayBean> mContentList=new ArrayList<>();
    LinearLayout layout_no_data;
    boolean isRefresh=false;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v= inflater.inflate(R.layout.fragment_send_comment,container,false);
        initView(v);
        // The fetch runs after initView because its callback uses the adapter and refresh layout
        // created there.
        loadData();

        return v;
    }
    private void initView(View view){
        user=User.getInstance();
        page =new Page();
        mRecyclerView=(RecyclerView)view.findViewById(R.id.recyclerView);
        mRefreshLayout =(RefreshLayout)view.findViewById(R.id.refreshLayout);
        layout_no_data=(LinearLayout)view.findViewById(R.id.layout_no_data);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter=new SendCommentAdapter(getContext(),mContentList);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnClickItemListion(new SendCommentAdapter.OnClickListion() {
            @Override
            public void setOnClickListion(View view, int position) {
                // A null entry at the tapped position is ignored, as is an entry without content
                // JSON.
                if(mContentList.get(position)!=null){
                    SendCommentBean.DataBean.JsonArrayBean item = mContentList.get(position);
                    SendCommentBean.DataBean.JsonArrayBean.ContentJsonBean contentJson = item.getContentJson();

                    if(contentJson != null){
                        // Live-room content opens directly, with id, contentId, title and type
                        // taken from the content JSON, and the module type is not consulted.
                        if(Type.LIVEROOM == Type.valueOf(contentJson.getContentType())){
                            Content async_content = new Content();
                            async_content.setId(contentJson.getContentId());
                            async_content.setContentId(contentJson.getContentId());
                            async_content.setTitle(contentJson.getContentTitle());
                            async_content.setType(Type.valueOf(contentJson.getContentType()));
                            OpenHandler.openContent(context, async_content);
                        }else {
                            int moduelType = item.getContentJson().getModuleType();
                            // Module type 0 opens the exchange detail screen by content id instead
                            // of building a Content object.
                            if(moduelType == 0){
                                OpenHandler.openMyExchangeDetailActivity(context, contentJson.getContentId());
                            }else if(moduelType == 3){
                                Content async_content = new Content();
                                async_content.setContentId(contentJson.getContentId());
                                async_content.setType(Type.valueOf(contentJson.getContentType()));
                                async_content.setIsSpecialContent(2);
                                async_content.setContentId(contentJson.getContentId());
                                OpenHandler.openContent(context, async_content);
                            }else{
                                // For any other module type, a cid of 0 shows a short toast and
                                // returns without opening anything. For example, cid 0 with
                                // contentId 15 opens nothing.
                                if(contentJson.getCid() == 0){
                                    Toast.makeText(context,"该内容已下架!",Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                Content async_content = new Content();
                                async_content.setId(contentJson.getContentId());
                                async_content.setType(Type.valueOf(contentJson.getContentType()));
                                // In this branch id comes from contentId while contentId comes
                                // from cid, unlike the other branches.
                                async_content.setContentId(contentJson.getCid());
                                OpenHandler.openContent(context, async_content);
                            }
                        }

                    }
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh resets to the first page, so the next response replaces the
                // list.
                page.setFirstPage();
                loadData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more advances the page first, so the next response is appended.
                page.nextPage();
                loadData();
            }
        });

    }

    /**
     * Does the same first-page reset and reload for a SwipeRefreshLayout as the RefreshLayout
     * listener does.
     */
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            p("onRefresh");
            page.setFirstPage();
            loadData();
        }
    };
    /**
     * Load-more counterpart for LoadMoreRecyclerView, which advances the page before reloading.
     */
    LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener = new LoadMoreRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            p("loadMore");
            page.nextPage();
            loadData();
        }
    };
    private void loadData(){
        int userId=user.getUserId();
        Api.listSelfReleasedComments(userId,page,new RefreshCallbackHellper(mRefreshLayout,mRecyclerView,layout_no_data,mContentList,page) {
            @Override
            public void onRefreshSuccess(String result) {
                SendCommentBean sendCommentBean=new Gson().fromJson(result,SendCommentBean.class);
                // Only suc equal to 1 with a non-null jsonArray changes the list; any other
                // response leaves it untouched.
                if(sendCommentBean.getSuc()==1&&sendCommentBean.getData().getJsonArray()!=null){
                    List<SendCommentBean.DataBean.JsonArrayBean> jsonArrayBeanList=sendCommentBean.getData().getJsonArray();
                    if(page.isFirstPage()){
                        // Clearing the no-more-data state on the first page lets load-more work
                        // again after an earlier end of data.
                        mRefreshLayout.setNoMoreData(false);
                        // A missing or empty first page keeps the items that were already shown.
                        if(jsonArrayBeanList!=null&&jsonArrayBeanList.size()!=0){
                            mContentList.clear();
                            mContentList.addAll(jsonArrayBeanList);
                        }
                    }else{
                        if(jsonArrayBeanList!=null&&jsonArrayBeanList.size()!=0) {
                            mContentList.addAll(jsonArrayBeanList);
                        }else{
                            // An empty later page marks the end of the data and stops further
                            // load-more.
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onEmptyViewClick(View emptyView) {
                // Tapping the empty view sets the page number to 0 and retries the fetch.
                page.setPageNo(0);
                loadData();
            }
        });
    }
}
