/*
 * Runs a paged keyword search over circle content and, on the first page only, puts a header row
 * of matching channels at the top that can be followed or unfollowed. A search action in the input
 * box, pull-to-refresh, load-more and a tap on the empty view all reset or advance the shared
 * PageOne and then call requestData. requestData hides the keyboard, checks the network and the
 * keyword, and asks Api for one page. On success, parserDataToShow hands the parsed list to
 * SmartRefreshHelp together with mContentList, the list the adapter shows. Follow buttons flip a
 * subscribed flag before the server call and flip it back if the call fails.
 */
package com.daltator.shishiyaowen.ui.medicalcircle;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.daltator.shishiyaowen.bean.PageOne;
import com.daltator.shishiyaowen.hepler.RefreshPageOneCallbackHellper;
import com.daltator.shishiyaowen.hepler.SmartRefreshHelp;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.medicalcircle.adapter.CircleSearchListAdapter;
import com.daltator.shishiyaowen.ui.medicalcircle.circlebean.ArrayJsonBean;
import com.daltator.shishiyaowen.ui.medicalcircle.circlebean.CircleBean;
import com.daltator.shishiyaowen.ui.medicalcircle.circlebean.SearchResultListJsonBean;
import com.daltator.shishiyaowen.utils.JSONObject;
import com.daltator.shishiyaowen.utils.NetworkUtils;
import com.daltator.shishiyaowen.utils.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class CircleSearchResultActivity extends BaseActivityByDust {
    @BindView(R.id.input_search)
    EditText input_search;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.layout_no_data)
    LinearLayout layout_no_data;
    @BindView(R.id.loading_layout)
    RelativeLayout progressBarMiddle;

    private CircleSearchListAdapter adapter;
    /**
     * Shared with the adapter and the refresh callback helper, and item clicks index straight into
     * it, so it must match what the adapter shows.
     */
    private List<CircleBean> mContentList = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    /**
     * Page cursor shared by the listeners, requestData and the callbacks; it is moved before each
     * request, so every failure path rolls it back.
     */
    private PageOne page=new PageOne();

    @Override
    protected boolean useButterKnife() {
        return true;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_circle_search_result;
    }

    @Override
    protected void initEventAndData() {
        linearLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        adapter = new CircleSearchListAdapter(context, mContentList);
        adapter.setmOnClickListenerAddSub(new OnClickListenerAddSub());
        mRecyclerView.setAdapter(adapter);
        // The loading overlay stays hidden until a search is started from the keyboard or the
        // empty view.
        progressBarMiddle.setVisibility(View.GONE);
        adapter.setmOnItemClickListener(new CircleSearchListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The adapter position maps directly onto mContentList, including the channel
                // header row at index 0 when one is present.
                CircleBean circleBean=mContentList.get(position);
                OpenHandler.openNewsCirCleDetailActivity(context,circleBean.getContentId(),circleBean.getType());
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarts from the first page so the new results replace the old ones rather than
                // being appended.
                page.setFirstPage();
                requestData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; the offline path and onError both roll
                // it back, so a failed load-more asks for the same page next time.
                page.nextPage();
                requestData();
            }
        });
        input_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                boolean flag = false;
                // Only editor action code 3 starts a search; returning true consumes it, and any
                // other action goes to default handling.
                if (p1 == 3) {
                    page.setFirstPage();
                    progressBarMiddle.setVisibility(View.VISIBLE);
                    requestData();
                    flag = true;
                }
                return flag;
            }
        });
    }

    @OnClick(R.id.search_close)
    public void onViewClicked() {
        finish();
    }

    private void requestData() {
        InputMethodManager imm = (InputMethodManager) input_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before every request, including refresh and load-more.
        imm.hideSoftInputFromWindow(CircleSearchResultActivity.this.getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        if (!NetworkUtils.isConnected(context)) {
            progressBarMiddle.setVisibility(View.GONE);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            // Undoes the page change the caller already made, since no request was sent.
            page.rollBackPage();

            ToastUtils.showLongToast("网络异常,请链接网络！");
            return;
        }
        String keyword=input_search.getEditableText().toString();
        // TextUtils.isEmpty rejects only null or zero length, so a keyword made of spaces is still
        // sent.
        if(TextUtils.isEmpty(keyword)){
            progressBarMiddle.setVisibility(View.GONE);
            ToastUtils.showLongToast("请输入关键字");
            return;
        }
        // The helper gets the same refresh layout, list, empty view and page; these overrides add
        // the loading overlay handling, the parsing and the retry from the empty view.
        Api.getYSJSearchChannelListAndContentList(keyword,page,new RefreshPageOneCallbackHellper(mRefreshLayout, mRecyclerView,layout_no_data,mContentList,page){
            @Override
            public void onRefreshSuccess(String result) {
                progressBarMiddle.setVisibility(View.GONE);
                parserDataToShow(result);
            }
            @Override
            public void onEmptyViewClick(View v) {
                // Tapping the empty view restarts the same keyword search from page one, with the
                // overlay shown.
                page.setFirstPage();
                progressBarMiddle.setVisibility(View.VISIBLE);
                requestData();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure the page steps back, and if that leaves the first page the list is
                // cleared so stale results are not shown.
                if(page!=null){
                    page.rollBackPage();
                    if(page.isFirstPage()){
                        mContentList.clear();
                        adapter.notifyDataSetChanged();
                    }
                }
                progressBarMiddle.setVisibility(View.GONE);
            }
        });
    }

    private void parserDataToShow(String result) {
        List<CircleBean> beanList=JsonParser.getSearchContentList(result);
        // The channel header is built only for the first page, so load-more pages never add a
        // second header.
        if(page.isFirstPage()){
            List<SearchResultListJsonBean> searchResultListJsonBeans=JsonParser.getSearchQuanziTop(result);
            if(searchResultListJsonBeans!=null && searchResultListJsonBeans.size()>0){
                //构建一个顶部专区频道集成类放在集合顶部
                CircleBean headerBean=new CircleBean();
                headerBean.setHasHead(true);
                headerBean.setSearchResultList(searchResultListJsonBeans);
                // Both branches leave the header first. For example, 3 results give the header at
                // 0 and results at 1 to 3, and 0 results give a list holding only the header, so a
                // search that matches only channels still shows a row.
                if(beanList.size()>0){
                    beanList.add(0,headerBean);
                }else{
                    beanList.add(headerBean);
                }
            }
        }
        // page is passed so SmartRefreshHelp can decide how beanList goes into mContentList for a
        // first page versus a later one.
        SmartRefreshHelp.noHeaderShowData(mRefreshLayout,page,adapter,beanList,mContentList);

    }

    private class OnClickListenerAddSub implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The view must be a TextView follow button tagged with its SearchResultListJsonBean;
            // a click on a view without a tag does nothing.
            TextView tv_sub=(TextView)v;
            SearchResultListJsonBean content = (SearchResultListJsonBean)v.getTag();
            if(content!=null){
                mergeOneTag(content,tv_sub);
            }
        }
    }
    private void mergeOneTag(final SearchResultListJsonBean content, final TextView tvchannel_sub) {
        // Flipped before the request: 1 becomes 0, and any other value becomes 1.
        if (content.getSubscribed() == 1) {
            content.setSubscribed(0);
        } else {
            content.setSubscribed(1);
        }
        // The request body is a ChildrenBeanJson carrying the column id, the column name and the
        // new subscribed value, serialised with Gson.
        ArrayJsonBean.ChildrenBeanJson t = new ArrayJsonBean.ChildrenBeanJson();
        t.setColumnId(content.getColumnId());
        t.setColumnName(content.getColumnName());
        t.setSubscribed(content.getSubscribed());
        Api.mergeOneTag(new Gson().toJson(t), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    String msg = json.getString("message");
                    // Only suc == 1 changes the button, and it reads the already flipped flag.
                    // Otherwise the flag is flipped back and the server message is shown.
                    if (json.getInt("suc") == 1) {
                        if (content.getSubscribed() == 1) {
                            tvchannel_sub.setText("已关注");
                            tvchannel_sub.setBackgroundResource(R.drawable.circle_add_bg_grey_no);
                        } else {
                            tvchannel_sub.setText("关注");
                            tvchannel_sub.setBackgroundResource(R.drawable.circle_add_bg_blue_no);
                        }
                    } else {
                        content.setSubscribed(content.getSubscribed() == 1 ? 0 : 1);
                        ToastUtils.showToast(msg);
                    }
                } catch (Exception e) {
                    // If reading the reply throws, the flag is reverted and the button keeps its
                    // old text and background.
                    content.setSubscribed(content.getSubscribed() == 1 ? 0 : 1);
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request reverts the flag without showing a message.
                content.setSubscribed(content.getSubscribed() == 1 ? 0 : 1);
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
