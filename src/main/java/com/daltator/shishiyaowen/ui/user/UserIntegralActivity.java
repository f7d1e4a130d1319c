/*
 * Shows the user's 食药币 balance and a paged list of point records, with links to the points mall
 * and to a "how to get" rule screen. initEventAndData tints the status bar, then initView sets up
 * the list, the adapter and the refresh and load-more callbacks, then initData requests the
 * records for the current page. On success the response supplies both the "totalScore" balance and
 * the list items, which are merged into mContentList by first-page or later-page rules. Refresh
 * resets page and load-more advances it before each reload, so page is the shared state that
 * decides between replacing and appending.
 */
package com.daltator.shishiyaowen.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.Integral;
import com.daltator.shishiyaowen.bean.Page;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.ui.handler.RefreshCallbackHellper;
import com.daltator.shishiyaowen.ui.integral.activity.IntegralMainActivity;
import com.daltator.shishiyaowen.ui.user.adapter.MyIntegralListAdapter;
import com.daltator.shishiyaowen.ui.user.bean.ListScoreRuleBean;
import com.daltator.shishiyaowen.utils.JSONObject;
import com.daltator.shishiyaowen.utils.L;
import com.daltator.shishiyaowen.view.LoadMoreRecyclerView;
import com.marshalchen.ultimaterecyclerview.divideritemdecoration.HorizontalDividerItemDecoration;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class UserIntegralActivity extends BaseActivityByDust {

    @ViewInject(R.id.userHeaderBackIcon)
    private ImageView userHeaderBackIcon;

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;

    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;

    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout swipeRefreshLayout;

    @ViewInject(R.id.userAddressAdd)
    private TextView userAddressAdd;

    /**
     * Not injected like the other views: initView fills it with findViewById, so initView has to
     * run before initData, which passes it to the callback helper.
     */
    LinearLayout layout_no_data;

    @ViewInject(R.id.integral_score)
    private TextView integralScore;

    private MyIntegralListAdapter adapter;

    private User user;

    private List<Integral> contents;
    private Page page = new Page();
    private List<Integral> mContentList = new ArrayList<>();

    @Override
    protected void initEventAndData() {
        // The order matters because initView assigns layout_no_data and the adapter that
        // initData's callback relies on.
        setStatusBarColor(UserIntegralActivity.this);
        initView();
        initData();
    }

    @Override
    public void setStatusBarColor(Activity activity) {
        // From Lollipop on, the status bar colour is set directly and the layout flags let content
        // draw behind the bar. On KitKat the bar is made translucent and SystemBarTintManager
        // paints a tinted view beneath it. Older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            //这里是设置状态栏颜色
            window.setStatusBarColor(activity.getResources().getColor(R.color.color_ffe60214));

            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//19-21 透明状态栏
            activity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager mTintManager = new SystemBarTintManager(
                    activity);
            mTintManager.setStatusBarTintEnabled(true);
            mTintManager.setNavigationBarTintEnabled(true);
            mTintManager.setStatusBarTintResource(R.color.color_ffe60214);//通知栏所需颜色

        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_integral;
    }

    @Event({R.id.userHeaderBackIcon})
    private void onBackClicked(View view) {
        finish();
    }

    private void initView() {
        layout_no_data=findViewById(R.id.layout_no_data);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).build());
        adapter = new MyIntegralListAdapter(context, mContentList);
        recyclerView.setAdapter(adapter);
        userHeaderText.setText("我的食药币");
        // The header's add button is hidden on this screen.
        userAddressAdd.setVisibility(View.GONE);

        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from the first page, so the success branch replaces the list
                // instead of appending.
                page.setFirstPage();
                initData();
            }
        });
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more moves page forward before the request, so initData asks for the next
                // page and the success branch appends.
                page.nextPage();
                initData();
            }
        });
    }

    private void initData() {
        user = User.getInstance();
        // Without a user no request is made, and the list keeps what it already shows.
        if (user == null) {
            return;
        }
        try {
            // page is passed to the request itself, so each call fetches the page the listeners
            // last set. It also goes to the helper along with the views the helper manages.
            Api.getIntegralData(user.getUserId(), page,new RefreshCallbackHellper(swipeRefreshLayout,recyclerView,layout_no_data,mContentList,page) {
                @Override
                public void onRefreshSuccess(String result) {
                    JSONObject obj= null;
                    try {
                        obj = JsonParser.filterData(result);
                        // A JSONException anywhere in this block also skips the list update and
                        // the notify call, and the page number is rolled back. The balance may
                        // still be set.
                        integralScore.setText(""+obj.getInt("totalScore"));
                        contents = JsonParser.getIntegralData(result);
                        // A non-empty first page replaces the list, and an empty one leaves it
                        // unchanged. Later pages append, and an empty later page ends load-more.
                        // Example: 15 records, then 15 more, shows 30; an empty page after that
                        // keeps 30 and shows no-more-data.
                        if (page.isFirstPage()) {
                            swipeRefreshLayout.setNoMoreData(false);
                            if (contents != null && contents.size() != 0) {
                                mContentList.clear();
                                mContentList.addAll(contents);
                            }
                        } else {
                            if (contents != null && contents.size() != 0) {
                                mContentList.addAll(contents);
                            } else {
                                swipeRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        page.rollBackPage();
                    }


                }

                @Override
                public void onEmptyViewClick(View view) {
                    // Tapping the empty view retries with page number 0, set directly rather than
                    // through setFirstPage().
                    page.setPageNo(0);
                    initData();

                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    private LoadMoreRecyclerView.OnItemClickListener OnItemLiserner = new LoadMoreRecyclerView.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
        }
    };

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            L.p("onRefresh");
            page.setFirstPage();
            initData();
        }
    };

    LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener = new LoadMoreRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            L.p("loadMore");
            page.nextPage();
            initData();
        }
    };

    /**
     * Opens the points mall screen.
     */
    @Event({R.id.integral_mall})
    private void onIntegralMallClicked(View view) {
        startActivity(new Intent(this, IntegralMainActivity.class));
    }

    /**如何获得食药币**/
    @Event({R.id.integral_how_to_get})
    private void onIntegralHowToGetClicked(View view) {

        // Because the text starts with this heading it is never empty, so the rule screen opens
        // even when no rules come back, showing only the heading.
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("如何获取食药币\n\n");

        Api.getListScoreRule(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ListScoreRuleBean pai = JsonParser.parseScoreRule(result);
                List<ListScoreRuleBean.DataBean.ListBean> list = pai.getData().getList();
                if(list != null && list .size() > 0) {
                    // Each kept rule is numbered by its position in the list, i + 1, not by how
                    // many lines were written, so skipped entries leave gaps. Example: rules of
                    // types 2, 3 and 1 produce lines numbered 1 and 3.
                    for(int i = 0 ; i < list.size();i++) {
                        ListScoreRuleBean.DataBean.ListBean bean = list.get(i);
                        if(bean != null) {
                            // Types 1 and 2 both format score_rule_4 with the number and the
                            // description, whatever the continuation count. Any other type, or a
                            // null entry, adds nothing.
                            if(bean.getScoreType() == 2) {

                                stringBuilder.append(String.format(getResources().getString(R.string.score_rule_4),i + 1,bean.getDescription()));
                            }else if(bean.getScoreType() == 1) {
                                if(bean.getContinuationCount() != 0) {
                                    stringBuilder.append(String.format(getResources().getString(R.string.score_rule_4),i+1,bean.getDescription()));
                                }else {
                                    stringBuilder.append(String.format(getResources().getString(R.string.score_rule_4),i+1,bean.getDescription()));
                                }
                            }
                        }

                    }
                }

                String content = stringBuilder.toString();
                if(!TextUtils.isEmpty(content)) {
                    // The assembled text and a fixed title are passed to IntegralRuleActivity as
                    // the "content" and "title" extras.
                    Intent intent = new Intent(UserIntegralActivity.this,IntegralRuleActivity.class);
                    intent.putExtra("content",content);
                    intent.putExtra("title","如何获取食药币");
                    startActivity(intent);
                }
            }

            // A failed request opens nothing and shows no message; the built text is simply
            // dropped.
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
