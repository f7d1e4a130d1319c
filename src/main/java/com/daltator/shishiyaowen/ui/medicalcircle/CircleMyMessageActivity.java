/*
 * Shows the user's message list with pull-to-refresh and load-more paging. Each request goes
 * through `Api.findSelfMassageListMedicalVisionByMemberId` with a `RefreshCallbackHellper` that is
 * given the refresh layout, list, empty view, shared `mContentList` and `page`. Successful JSON is
 * filtered by `JsonParser`, parsed with Gson and merged into `mContentList` by `SmartRefreshHelp`.
 * `page` is shared state: refresh resets it, load-more advances it, and the offline path calls
 * `rollBackPage`.
 */
package com.daltator.shishiyaowen.ui.medicalcircle;

import android.view.View;
import android.widget.ImageView;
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
import com.daltator.shishiyaowen.base.App;
import com.daltator.shishiyaowen.bean.Page;
import com.daltator.shishiyaowen.hepler.SmartRefreshHelp;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.ui.handler.RefreshCallbackHellper;
import com.daltator.shishiyaowen.ui.medicalcircle.adapter.CircleUserMessageAdapter;
import com.daltator.shishiyaowen.ui.medicalcircle.circlebean.CircleUserMessageBean;
import com.daltator.shishiyaowen.utils.JSONObject;
import com.daltator.shishiyaowen.utils.NetworkUtils;
import com.daltator.shishiyaowen.utils.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 功能：我的消息列表
 */
public class CircleMyMessageActivity extends BaseActivityByDust {

    @BindView(R.id.user_message_list)
    RecyclerView user_message_list;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipe_refresh_layout;
    @BindView(R.id.layout_no_data)
    LinearLayout layout_no_data;
    @BindView(R.id.loading_layout)
    RelativeLayout progressBarMiddle;


    /**
     * The same list object goes to the adapter, the callback helper and `SmartRefreshHelp`, so it
     * must be changed in place, not reassigned.
     */
    private List<CircleUserMessageBean.ArrJsonBean> mContentList = new ArrayList<>();//列表内容

    private CircleUserMessageAdapter adapter;

    private Page page = new Page();

    @Override
    protected int getLayout() {
        return R.layout.activity_circle_my_message;
    }

    @Override
    protected boolean useButterKnife() {
        return true;
    }

    @Override
    protected void initEventAndData() {
        user_message_list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CircleUserMessageAdapter(context,mContentList);
        user_message_list.setAdapter(adapter);
        swipe_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The pull-down header covers this request, so the middle loading layout is
                // hidden.
                progressBarMiddle.setVisibility(View.GONE);
                page.setFirstPage();
                requestData();
            }
        });
        swipe_refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request is sent.
                page.nextPage();
                requestData();
            }
        });
        requestData();
    }

    private void requestData() {
        // Offline path. It ends both the refresh and load-more indicators, because either could
        // have started this call. It then rewires the empty view to retry from the first page,
        // shows the empty state and toasts a network error.
        if (!NetworkUtils.isConnected(context)) {
            progressBarMiddle.setVisibility(View.GONE);
            page.rollBackPage();
            swipe_refresh_layout.finishRefresh();
            swipe_refresh_layout.finishLoadMore();

            layout_no_data.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    page.setFirstPage();
                    progressBarMiddle.setVisibility(View.VISIBLE);
                    requestData();
                }
            });

            // Only takes effect when `mContentList` is empty; already loaded messages stay
            // visible.
            showEmptyView();

            ToastUtils.showLongToast("网络异常,请链接网络！");
            return;
        }
        Api.findSelfMassageListMedicalVisionByMemberId(page,
                new RefreshCallbackHellper(swipe_refresh_layout, user_message_list, layout_no_data, mContentList, page) {
                    @Override
                    public void onRefreshSuccess(String json) {
                        progressBarMiddle.setVisibility(View.GONE);
                        parserDataToShow(json);
                    }

                    @Override
                    public void onEmptyViewClick(View view) {
                        // Retries from the first page with the middle loading layout shown, the
                        // same as the offline retry above.
                        page.setFirstPage();
                        progressBarMiddle.setVisibility(View.VISIBLE);
                        requestData();
                    }

                });
    }

    //解析数据
    private void parserDataToShow(String json) {
        // Only `JSONException` from filtering is caught and printed. A null Gson result would
        // throw when `getArrJson` is called.
        CircleUserMessageBean circleMessageBean;
        List<CircleUserMessageBean.ArrJsonBean> contentList;
        try {
            JSONObject data = JsonParser.filterData(json);
            Gson gson = new Gson();
            circleMessageBean = gson.fromJson(data.toString(), CircleUserMessageBean.class);
            contentList = circleMessageBean.getArrJson();
            SmartRefreshHelp.noHeaderShowData(swipe_refresh_layout, page, adapter, contentList, mContentList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }

    private void showEmptyView() {

        // With no messages, the empty view is shown with a no-data or no-network icon and text,
        // chosen by a fresh connectivity check. With messages, the list is shown and the empty
        // view hidden.
        if (mContentList != null && mContentList.size() == 0 && layout_no_data != null && user_message_list != null) {
            TextView tv_content = layout_no_data.findViewById(R.id.tv_empty_title);
            ImageView tv_imge = layout_no_data.findViewById(R.id.tv_empty_imge);

            layout_no_data.setVisibility(View.VISIBLE);

            if (NetworkUtils.isConnected(App.getInstance())) {
                tv_content.setText("暂无数据");
                tv_imge.setImageResource(R.drawable.icon_no_data);
            } else {
                tv_content.setText("网络异常");
                tv_imge.setImageResource(R.drawable.icon_no_net);
            }
            user_message_list.setVisibility(View.GONE);
        } else if (layout_no_data != null && user_message_list != null) {
            layout_no_data.setVisibility(View.GONE);
            user_message_list.setVisibility(View.VISIBLE);
        }

    }
}
