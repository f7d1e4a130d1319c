/*
 * Shows the user's works in a pull-to-refresh list. onCreate first builds the RecyclerView with an
 * adapter over mContentList. initData then requests the entries for the User instance's id. Its
 * RefreshCallbackHellper subclass parses the reply with Gson, writes the items into mContentList
 * and notifies the adapter. The shared page object decides whether a reply replaces the list or is
 * appended to it. A result from a screen started with REQUESTCODE_CONTENTDETAIL writes a new
 * support count into one row.
 */
package com.daltator.shishiyaowen.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.ApplyFormListItem;
import com.daltator.shishiyaowen.bean.HuodongJoinListObj;
import com.daltator.shishiyaowen.bean.Page;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.ui.base.BaseActivity;
import com.daltator.shishiyaowen.ui.handler.RefreshCallbackHellper;
import com.daltator.shishiyaowen.ui.user.adapter.UserWorkAdapter;
import com.daltator.shishiyaowen.utils.L;
import com.google.gson.Gson;
import com.marshalchen.ultimaterecyclerview.divideritemdecoration.HorizontalDividerItemDecoration;
import com.marshalchen.ultimaterecyclerview.uiUtils.ScrollSmoothLineaerLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_userwork)
public class UserWorkActivity extends BaseActivity {
    /**
     * Request code matched in onActivityResult; results for any other code are ignored there.
     */
    private static int REQUESTCODE_CONTENTDETAIL=3;
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;

    @ViewInject(R.id.userAddressAdd)
    private TextView userAddressAdd;

    @ViewInject(R.id.recyclerView)
    private RecyclerView huodong_joinlist;

    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout swipeRefreshLayout;
    private User user;
    public  UserWorkAdapter adapter;
    private HuodongJoinListObj huodongJoinListObj;
    private List<ApplyFormListItem> applyFormList;
    private LinearLayout layout_no_data;
    private LinearLayoutManager linearLayoutManager;
  /**
   * Paging state shared with the callback helper; isFirstPage decides replace versus append in
   * onRefreshSuccess.
   */
  private Page page = new Page();
boolean isRefresh=false;
    /**
     * Backing list given to both the adapter and the callback helper; rows change by mutating this
     * list in place and then calling notifyDataSetChanged.
     */
    private List<ApplyFormListItem> mContentList = new ArrayList<ApplyFormListItem>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, since the request callback uses the adapter and views set up
        // there.
        initView();
        initData();
    }

    private void initView() {
        userHeaderText.setText("我的作品");
        userAddressAdd.setVisibility(View.GONE);
        layout_no_data = (LinearLayout)findViewById(R.id.layout_no_data);

        huodong_joinlist.setHasFixedSize(false);
        linearLayoutManager = new ScrollSmoothLineaerLayoutManager(context, LinearLayoutManager.VERTICAL, false, 300);
        huodong_joinlist.setLayoutManager(linearLayoutManager);
        //设置这个就等于设置了分隔线,不需要再去定义item的分隔线了
        huodong_joinlist.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).build());
        adapter = new UserWorkAdapter(context, mContentList);
        huodong_joinlist.setAdapter(adapter);
    }

    private void initData() {

        user = User.getInstance();
        try {
            // The user id becomes a string by concatenation. The list, page and views are passed
            // so the helper works on the same objects this screen displays.
            Api.getUserWorkByMemberId(user.getUserId()+"", 1, page, new RefreshCallbackHellper(swipeRefreshLayout, huodong_joinlist, layout_no_data, mContentList,page) {
                @Override
                public void onRefreshSuccess(String json) {
                    try {
                        isRefresh = false;
                        Gson gson = new Gson();
                        // filterData pulls the payload out of the reply before Gson maps it. A
                        // parse failure or a null object is caught below and leaves the list
                        // unchanged.
                        huodongJoinListObj = gson.fromJson(JsonParser.filterData(json)
                                .toString(), HuodongJoinListObj.class);
                        List<ApplyFormListItem> applyFormListItems = huodongJoinListObj.getApplyFormList();

                        if (page.isFirstPage()){

                            // A first page resets the refresh layout's no-more-data state, so
                            // loading more works again after an earlier end of list.
                            swipeRefreshLayout.setNoMoreData(false);
                            // An empty first page keeps what mContentList already held; a
                            // non-empty one replaces it wholly.
                            if (applyFormListItems == null|| applyFormListItems.size() == 0) {

                            }else {
                                mContentList.clear();
                                mContentList.addAll(applyFormListItems);
                            }
                        }else {
                            if(applyFormListItems == null|| applyFormListItems.size() == 0) {
                                // A later page with no items marks the end of the list, so the
                                // layout stops loading more.
                                swipeRefreshLayout.finishLoadMoreWithNoMoreData();
                            }else {
                                mContentList.addAll(applyFormListItems);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onEmptyViewClick(View v) {
                    // Tapping the empty view resets the page number to 0 and issues the whole
                    // request again.
                    page.setPageNo(0);
                    initData();
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    private void setContentData() {

        if(huodongJoinListObj.getApplyFormList()!=null){
            if(page.isFirstPage()){
                adapter.clear();
            }
            adapter.setApplyFormList(huodongJoinListObj.getApplyFormList());
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * 回调当前方法
     *
     * @param requestCode 回调码，本页请求代码
     * @param resultCode  返回码
     * @param data        数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK){
            if(requestCode==REQUESTCODE_CONTENTDETAIL){
                // Both extras default to 0 when absent. Example: position 2 with zanCount 15 sets
                // row 2's support count to 15, then the whole list is redrawn.
                int position=data.getIntExtra("position",0);
                int zanCount=data.getIntExtra("zanCount",0);
                if (adapter.getItem(position)!=null) {
                    adapter.getItem(position).setSupportCount(zanCount);
                }else {
					L.w(TAG,"onActivityResult item = null ");
				}
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Event(R.id.title_back)
    private void onBackClicked(View v) {
        // xUtils binds this to the title bar's back button by view id; it closes the screen.
        finish();
    }
}
