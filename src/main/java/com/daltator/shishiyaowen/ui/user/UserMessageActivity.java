/*
 * Shows the signed-in user's message list with pull-to-refresh and paging, and an edit mode for
 * deleting messages. initEventAndData finds the views, starts loadData, and then builds the
 * adapter on mContentList. The load callback fills that same list and refreshes the adapter. page
 * tracks which page is requested, and the refresh helper receives the layout, list, empty view,
 * list data and page. Tapping the edit label puts the adapter into delete mode. The adapter then
 * calls itemDelete, which deletes the message on the server and reloads from the first page.
 */
package com.daltator.shishiyaowen.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.bean.DeleteItemBean;
import com.daltator.shishiyaowen.bean.Page;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.bean.UserMessageBean;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.ui.handler.RefreshCallbackHellper;
import com.daltator.shishiyaowen.ui.user.adapter.UserMessageAdapter;
import com.daltator.shishiyaowen.utils.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class UserMessageActivity extends BaseActivityByDust implements UserMessageAdapter.ItemDeleteCallBack, View.OnClickListener {

    private ImageView userHeaderBackIcon;
    private TextView userHeaderText;
    private RecyclerView user_message_list;
    private UserMessageAdapter adapter;
    boolean isRefresh = false;
    private Page page;
    private User user;
    private SmartRefreshLayout swipe_refresh_layout;
    private TextView userAddressAdd;
    private LinearLayout layout_no_data;
    /**
     * One list instance is shared by the adapter and the refresh helper. The callbacks change it
     * in place and never replace it, so both keep seeing the current items.
     */
    private List<UserMessageBean.DataBean.ArrJsonBean> mContentList=new ArrayList<>();
    /**
     * Starts false, so the label first reads 编辑. While it is true the adapter shows delete
     * controls.
     */
    private boolean isEdit=false;


    @Override
    protected void initEventAndData() {
        initView();
        loadData();
        userHeaderText.setText("我的消息");
        // The adapter wraps the same mContentList that loadData's callback fills, so
        // notifyDataSetChanged there shows the loaded items.
        adapter = new UserMessageAdapter(this,mContentList);
        adapter.setCallBack(this);
        user_message_list.setAdapter(adapter);
    }

    private void initView() {
        user = User.getInstance();
        page = new Page();
        userHeaderBackIcon = (ImageView) findViewById(R.id.userHeaderBackIcon);
        userHeaderBackIcon.setOnClickListener(this);
        userHeaderText = (TextView) findViewById(R.id.userHeaderText);
        user_message_list = (RecyclerView) findViewById(R.id.user_message_list);
        swipe_refresh_layout = (SmartRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        userAddressAdd = findViewById(R.id.userAddressAdd);
        userAddressAdd.setOnClickListener(this);
        layout_no_data=findViewById(R.id.layout_no_data);
        user_message_list.setLayoutManager(new LinearLayoutManager(this));
        if (userAddressAdd != null) {
            userAddressAdd.setText(isEdit?"完成":"编辑");
        }
        // This listener replaces the one set above, so taps on userAddressAdd toggle edit mode and
        // never reach onClick.
        userAddressAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the mode and passes it to the adapter, then redraws every row. The label
                // reads 完成 while editing and 编辑 otherwise.
                isEdit = !isEdit;
                adapter.setEdit(isEdit);
                adapter.notifyDataSetChanged();
                userAddressAdd.setText(isEdit?"完成":"编辑");
            }
        });

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_user_message;
    }

    @Override
    public void onClick(View view) {
        // Only the back icon is handled here. Any other id falls through and does nothing.
        switch (view.getId()) {
            case  R.id.userHeaderBackIcon:
                finish();
                break;
        }
    }

    private void loadData() {
        // The helper gets the refresh layout, list, empty view, content list and page. The
        // overrides here handle parsing the response and a tap on the empty view.
        Api.findSelfMassageListByMemberId(user.getUserId(), page, new RefreshCallbackHellper(swipe_refresh_layout, user_message_list, layout_no_data, mContentList, page) {
            @Override
            public void onRefreshSuccess(String result) {
                if(page.isFirstPage()) {
                    adapter.clear();
                }
                Gson gson = new Gson();
                UserMessageBean userMessageBean = gson.fromJson(result, UserMessageBean.class);
                // The list changes only when suc is 1 and data is non-null. Any other response
                // leaves the current items in place.
                if (userMessageBean.getSuc() == 1) {
                    if (userMessageBean.getData() != null) {
                        List<UserMessageBean.DataBean.ArrJsonBean> arrJson = userMessageBean.getData().getArrJson();
                        if (page.isFirstPage()) {
                            // Clearing the no-more-data flag on a first-page load lets loading
                            // more work again after an earlier page ran out.
                            swipe_refresh_layout.setNoMoreData(false); //恢复上拉状态
                            // A first page with 3 items replaces the list with those 3, while an
                            // empty first page adds nothing. On a later page, 0 items ends loading
                            // with no more data, and any other count is appended.
                            if (arrJson != null && arrJson.size() != 0) {
                                mContentList.clear();
                                mContentList.addAll(arrJson);
                            }
                        } else {
                            if (arrJson == null || arrJson.size() == 0) {
                                swipe_refresh_layout.finishLoadMoreWithNoMoreData();
                            } else {
                                mContentList.addAll(arrJson);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onEmptyViewClick(View v) {
                // Tapping the empty view sets the page number to 0 and requests the list again.
                page.setPageNo(0);
                loadData();
            }
        });
    }

    @Override
    public void itemDelete(int pos) {
        // The int supplied by the adapter is sent as the server message id as-is, without looking
        // anything up in mContentList.
        int messageId=pos;
        Api.deleteSelfMassageByMassageId(messageId, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                DeleteItemBean bean = gson.fromJson(result, DeleteItemBean.class);
                // Only on suc 1 is the list reloaded from the first page and the server's message
                // shown. Errors and cancellations show nothing.
                if(bean.getSuc()==1){
                    page.setFirstPage();
                    loadData();
                    ToastUtils.showToast(bean.getMessage());
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
