/*
 * Shows the paged comments of one post that arrives as a serializable bean under EXTRA_BEAN, and
 * closes at once when the extra is missing. initView finds its views by id, wires refresh and
 * load-more around a shared Page, attaches the adapter and starts the first load. loadData
 * requests comments for the post id through RefreshCallbackHellper and parses the reply with Gson.
 * A first page replaces the list, a later page is appended, and an empty later page marks the list
 * as finished.
 */
package com.daltator.shishiyaowen.ui.medicalcircle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.bean.Page;
import com.daltator.shishiyaowen.ui.handler.RefreshCallbackHellper;
import com.daltator.shishiyaowen.ui.baoliao.bean.NewBaoLiaoDetail;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.ui.medicalcircle.adapter.MyShowAllListAdapter;
import com.daltator.shishiyaowen.ui.medicalcircle.circlebean.MyShowAllCommentBean;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyShowAllCommentActivity extends BaseActivityByDust {

    private TextView userHeaderText;
    private ImageView userHeaderBackIcon;
    private RecyclerView recyclerView;
    LinearLayout layout_no_data;
    private SmartRefreshLayout mRefreshLayout;
    private MyShowAllListAdapter adapter;
    private Page page;
    /**
     * Shared with the adapter and the callback helper, so it is changed in place and never
     * reassigned.
     */
    private List<MyShowAllCommentBean.DataBean.ReplyListBean> mContentList = new ArrayList<>();
    private NewBaoLiaoDetail.DataBean newBaoLiaoDetailData;
    /**
     * Key under which callers put a serializable NewBaoLiaoDetail.DataBean; it is public, static
     * and not final.
     */
    public static String EXTRA_BEAN = "myshow_info";


    @Override
    protected int getLayout() {
        return R.layout.activity_my_show_all_comment;
    }


    @Override
    protected void initEventAndData() {
        initView();
    }

    private void initView() {
        // The extra is read twice. When it is missing the activity finishes and returns before any
        // view is looked up or any request is made.
        if ((NewBaoLiaoDetail.DataBean) getIntent().getSerializableExtra(EXTRA_BEAN) == null) {
            finish();
            return;
        } else {
            newBaoLiaoDetailData = (NewBaoLiaoDetail.DataBean) getIntent().getSerializableExtra(EXTRA_BEAN);
        }
        // The Page is created before the listeners that move it and before the first loadData
        // call.
        page = new Page();
        userHeaderBackIcon = findViewById(R.id.userHeaderBackIcon);
        userHeaderText = findViewById(R.id.userHeaderText);
        recyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        layout_no_data = findViewById(R.id.layout_no_data);


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        userHeaderText.setText("评论");
        userHeaderBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                loadData();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                loadData();
            }
        });
        adapter = new MyShowAllListAdapter(this, mContentList);
        recyclerView.setAdapter(adapter);
        // The first load runs only after the adapter is attached, so the first success can notify
        // it.
        loadData();
    }

    private void loadData() {
        int id = newBaoLiaoDetailData.getId();
        // The post id is turned into a string by concatenation; the other string arguments are the
        // same on every call.
        Api.listCommentByContentIdAndContentType(page, "16", "" + id
                , "2", "0", new RefreshCallbackHellper(mRefreshLayout, recyclerView, layout_no_data, mContentList, page) {
                    @Override
                    public void onRefreshSuccess(String content) {
                        Gson gson = new Gson();
                        MyShowAllCommentBean bean = gson.fromJson(content, MyShowAllCommentBean.class);
                        // The list is updated only when suc is 1 and the data list is present; any
                        // other reply leaves the shown comments unchanged.
                        if (bean.getSuc() == 1 && bean.getData().getList() != null) {
                            List<MyShowAllCommentBean.DataBean.ReplyListBean> data = bean.getData().getList();
                            // On a first page the no-more flag is cleared so load-more works
                            // again, but items are replaced only when the page is non-empty. If a
                            // refresh returns 0 items while 5 are shown, those 5 stay.
                            if (page.isFirstPage()) {
                                mRefreshLayout.setNoMoreData(false);
                                if (data != null && data.size() != 0) {
                                    mContentList.clear();
                                    mContentList.addAll(data);
                                }
                            } else {
                                // An empty later page tells the refresh layout that no more data
                                // exists, which ends further load-more attempts until the next
                                // first-page load.
                                if (data == null || data.size() == 0) {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    mContentList.addAll(data);
                                }
                            }
                            // The whole list is redrawn after every accepted reply, whether items
                            // were replaced, appended or left as they were.
                            adapter.notifyDataSetChanged();
                        }
                    }

                    // Tapping the empty layout sets the page number to 0 directly, whereas a
                    // pull-down uses setFirstPage, and then reloads.
                    @Override
                    public void onEmptyViewClick(View v) {
                        // 点击空层,重新请求数据
                        page.setPageNo(0);
                        loadData();
                    }
                });
    }

}
