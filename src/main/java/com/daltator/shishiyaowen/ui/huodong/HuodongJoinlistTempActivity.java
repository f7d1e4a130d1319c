/*
 * Lists the entries of one activity. onCreate wires a RecyclerView to a UserWorkAdapter over
 * mContentList. It then requests the list for the current user and the activityId extra through a
 * RefreshCallbackHellper, which is also given the refresh layout, the empty view, the same list
 * and the page. Each successful reply is parsed with Gson into HuodongJoinListObj, and its entries
 * are appended to the shared list before the adapter is told to redraw.
 */
package com.daltator.shishiyaowen.ui.huodong;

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
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 活动报名列表：活动的参赛作品（审核通过的），点一项打开作品详情。
 * Opened by OpenHandler.openFindItemActivity for codes 5 and 6 (all activities) and by an
 * activity's detail (extra activityId).
 */
@ContentView(R.layout.activity_userwork)
public class HuodongJoinlistTempActivity extends BaseActivity {

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.layout_no_data)
    private LinearLayout layoutNoData;

    /**
     * One list instance is shared by the adapter and the callback helper. It must be changed in
     * place rather than replaced, or the adapter would keep drawing the old one.
     */
    private List<ApplyFormListItem> mContentList = new ArrayList<>();
    private UserWorkAdapter adapter;
    /**
     * Supplies the page number and size for the request and is handed to the helper as well.
     */
    private Page page = new Page();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userHeaderText.setText("参赛作品");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserWorkAdapter(this, mContentList);
        recyclerView.setAdapter(adapter);
        // 0 when the extra is missing.
        int activityId = getIntent().getIntExtra("activityId", 0);
        // The user id goes out as text, and the page's current number and size are read once here
        // for this request.
        Api.getHuodongJoinListData(String.valueOf(User.getInstance().getUserId()), activityId, 1, page.getPageNo(), page.getPageSize(),
                new RefreshCallbackHellper(refreshLayout, recyclerView, layoutNoData, mContentList, page) {
                    @Override
                    public void onRefreshSuccess(String json) {
                        try {
                            // data is turned back into JSON text so that Gson can map it onto
                            // HuodongJoinListObj.
                            HuodongJoinListObj obj = new Gson().fromJson(JsonParser.filterData(json).toString(), HuodongJoinListObj.class);
                            // A missing entry list adds nothing but still redraws. Any parse error
                            // is printed and leaves the list as it was.
                            if (obj.getApplyFormList() != null) {
                                mContentList.addAll(obj.getApplyFormList());
                            }
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Tapping the empty view does nothing.
                    @Override
                    public void onEmptyViewClick(View view) {
                    }
                });
    }

    @Event(R.id.title_back)
    private void onBackClicked(View view) {
        finish();
    }
}
