/*
 * Shows a paged list of replies to the current user's comments, fetched through
 * Api.respondToMyComments for the singleton user's id. A shared Page object drives paging:
 * pull-to-refresh resets it to the first page, load-more advances it, and every fetch goes through
 * loadData. The loadData callback parses the JSON with Gson and updates mContentList, which is the
 * same list instance the adapter displays. After each accepted response the adapter is told that
 * the whole data set changed.
 */
package com.daltator.shishiyaowen.ui.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.bean.Page;
import com.daltator.shishiyaowen.bean.ReplyCommentBean;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.ui.base.BaseFragment;
import com.daltator.shishiyaowen.ui.handler.RefreshCallbackHellper;
import com.daltator.shishiyaowen.ui.user.adapter.UserReplyAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ReplyCommentFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private UserReplyAdapter adapter;
    private User user;
    private Page page;
    /**
     * The adapter and the refresh callback share this list by reference, so it is changed in place
     * and never reassigned.
     */
    private List<ReplyCommentBean.DataBean.CommentArrayBean>mContentList=new ArrayList<>();
    LinearLayout layout_no_data;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_reply_comment,container,false);
        initView(view);
        loadData();
        adapter=  new UserReplyAdapter(context,mContentList);
        recyclerView.setAdapter(adapter);

        return view;
    }

    private void initView(View view) {
        user=User.getInstance();
        page=new Page();
        recyclerView=(RecyclerView)view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        refreshLayout=(SmartRefreshLayout)view.findViewById(R.id.refreshLayout);
        layout_no_data=(LinearLayout)view.findViewById(R.id.layout_no_data);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts over at the first page, so the response handling in loadData
                // replaces the list contents instead of appending.
                page.setFirstPage();
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advancing the page before loading makes the next response append to the existing
                // items.
                page.nextPage();
                loadData();
            }
        });

    }
    private void loadData(){
        int userId=user.getUserId();
        Api.respondToMyComments(userId,page,new RefreshCallbackHellper(refreshLayout,recyclerView,layout_no_data,mContentList,page) {
            @Override
            public void onRefreshSuccess(String result) {
                ReplyCommentBean replyCommentBean=new Gson().fromJson(result,ReplyCommentBean.class);
                // Only a response with suc equal to 1 and a non-null data block changes the list;
                // any other response leaves it as it was.
                if(replyCommentBean.getSuc()==1&&replyCommentBean.getData()!=null){
                    List<ReplyCommentBean.DataBean.CommentArrayBean> commentArrayBeanList=replyCommentBean.getData().getCommentArray();
                    if(page.isFirstPage()){
                        // A first page turns load-more back on in case an earlier fetch marked the
                        // end of the data.
                        refreshLayout.setNoMoreData(false);
                        // A missing or empty first page leaves the items already shown in place
                        // rather than clearing them.
                        if(commentArrayBeanList!=null&&commentArrayBeanList.size()!=0){
                            mContentList.clear();
                            mContentList.addAll(commentArrayBeanList);
                        }
                    }else{
                        if(commentArrayBeanList!=null&&commentArrayBeanList.size()!=0) {
                            mContentList.addAll(commentArrayBeanList);
                        }else{
                            // An empty later page means the end was reached, so load-more is
                            // finished and disabled until the next first-page fetch.
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onEmptyViewClick(View emptyView) {
                // Tapping the empty view sets the page number to 0 and fetches again.
                page.setPageNo(0);
                loadData();
            }
        });
    }

}
