/*
 * Lists the user's daily point tasks with their totals, and routes each task tap to the screen
 * where it can be done. initViews sets up the scroll view and the RecyclerView with an adapter
 * backed by mContentList, installs the tap handler and starts the first load. listDayScoreRecord
 * refills that list from the server and updates the point totals; onComplete then hands the list
 * to the empty-view helper. The sign-in button fetches the points rules, formats them into one
 * text and opens IntegralRuleActivity with it.
 */
package com.daltator.shishiyaowen.ui.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.base.MvpBaseActivity;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.event.MainTabEvent;
import com.daltator.shishiyaowen.hepler.SmartRefreshHelp;
import com.daltator.shishiyaowen.listener.EmptyViewClickListener;
import com.daltator.shishiyaowen.net.RetrofitHelper;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.integral.activity.IntegralMainActivity;
import com.daltator.shishiyaowen.ui.user.adapter.DailyTasksListAdapter;
import com.daltator.shishiyaowen.ui.user.bean.DailyScroeRuleList;
import com.daltator.shishiyaowen.ui.user.bean.DailyTaskBean;
import com.daltator.shishiyaowen.utils.BarUtils;
import com.daltator.shishiyaowen.utils.BizUtils;
import com.daltator.shishiyaowen.utils.ToastUtils;
import com.daltator.shishiyaowen.view.ItemDivider;
import com.mvp.library.helper.RxHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 每日任务
 */
public class DailyTasksActivity extends MvpBaseActivity {

    @BindView(R.id.sv_myinfo)
    ScrollView sv_myinfo;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.tv_integral_num)
    TextView tv_integral_num;

    @BindView(R.id.tv_shiyaobi)
    TextView tv_shiyaobi;

    private DailyTasksListAdapter adapter;
    /**
     * Shared with the adapter by reference, so it is cleared and refilled in place before
     * notifyDataSetChanged rather than replaced.
     */
    private List<DailyTaskBean.DataBean.ListBean> mContentList = new ArrayList<>();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_daily_tasks;
    }

    @Override
    protected void initViews() {
        BarUtils.setStatusBar(this, false, true);
        //ScrollView Y轴滑动Over
        OverScrollDecoratorHelper.setUpOverScroll(sv_myinfo);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off so the outer ScrollView, not the list, scrolls the whole page.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new ItemDivider(this, R.drawable.item_divider_height_gery));
        adapter = new DailyTasksListAdapter(this, mContentList);
        recyclerView.setAdapter(adapter);

        adapter.setOnClickListenerLook(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view's tag must hold the row's ListBean; a null tag does nothing,
                // and a row whose flag is true is ignored.
                DailyTaskBean.DataBean.ListBean content = (DailyTaskBean.DataBean.ListBean) v.getTag();
                if(content != null && content.isFlag()){
                    return;
                }
                if (content != null) {
                    // Each handled type opens or signals a destination and then finishes this
                    // screen; type values not listed match no case and leave the screen open.
                    switch (content.getType()) {
                        case 1: //1单纯的点击后领取积分
                            finish();
                            break;
                        case 4: //4 浏览单个文章得积分
                        case 5: //5 点赞单个文章得积分
                        case 8: //8 分享文章得分
                            // The Content gets the task's content id as both id and contentId,
                            // plus its content type, before OpenHandler opens it.
                            Content data = new Content();
                            data.setId(content.getContentId());
                            data.setContentId(content.getContentId());
                            data.setContentType(content.getContentType());
                            OpenHandler.openContent(DailyTasksActivity.this, data);
                            finish();
                            break;
                        case 6: //6 进入首页
                            // Navigation to a main tab goes through a MainTabEvent posted on
                            // EventBus before finish, so it only takes effect where a subscriber
                            // is registered.
                            EventBus.getDefault().post(new MainTabEvent(0, 1));
                            finish();
                            break;
                        case 7: //7 进入问成分页面
                            EventBus.getDefault().post(new MainTabEvent(0, 2));
                            finish();
                            break;
                        case 9: //9 进入栏目
                        case 2: //2 逛xx栏目挣积分
                        case 3: //3 逛xx文章列表挣积分
                            // Types 9, 2 and 3 share one event built from the task's column name.
                            EventBus.getDefault().post(new MainTabEvent(content.getColumnName(), 0));
                            finish();
                            break;
                    }
                }

            }
        });

        listDayScoreRecord();
    }

    /**
     * Fetches the task list through the base API; the empty view's click listener calls this again
     * as a retry.
     */
    public void listDayScoreRecord() {
        RetrofitHelper.getBaseApi().listDayScoreRecord()
                .compose(RxHelper.io_main())
                .compose(this.bindToLife())
                .subscribe(new Observer<DailyTaskBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DailyTaskBean response) {
                        if (null != response) {
                            // A suc other than 1 shows the server message and leaves both the list
                            // and the totals untouched.
                            if (response.getSuc() == 1) {
                                if (null != response.getData()) {
                                    List<DailyTaskBean.DataBean.ListBean> content = response.getData().getList();
                                    // An empty or null list keeps the rows already shown, while
                                    // the totals below are still updated.
                                    if (content != null && content.size() > 0) {
                                        mContentList.clear();
                                        mContentList.addAll(content);
                                        adapter.notifyDataSetChanged();
                                    }
                                    tv_integral_num.setText(response.getData().getTotalScore() + "");
                                    // The day score gets the coin unit appended, e.g. 20 becomes
                                    // "20食药币".
                                    tv_shiyaobi.setText(response.getData().getDayScore() + "食药币");
                                }
                            } else {
                                ToastUtils.showToast(response.getMessage());
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // In RxJava onComplete never follows onError, so a failed load shows a
                        // toast here; this layout has no empty view.
                        e.printStackTrace();
                        ToastUtils.showToast("加载失败");
                    }

                    @Override
                    public void onComplete() {
                        // Runs only after the stream ends without error; the current list, the
                        // empty layout from the base activity and a listener that reloads are
                        // handed to SmartRefreshHelp.
                        SmartRefreshHelp.showEmptyView(null, recyclerView, mEmptyLayout, mContentList, new EmptyViewClickListener() {
                            @Override
                            public void onViewClick(View v) {
                                listDayScoreRecord();
                            }
                        });
                    }
                });
    }


    @OnClick(R.id.iv_left)
    public void onBack(View v) {
        finish();
    }

    @OnClick(R.id.iv_signin)
    public void onSingIn(View v) {
        // isFastClick filters rapid repeated taps, so one burst of taps starts only one rules
        // request.
        if (!BizUtils.isFastClick()) {
            getScroeRuleList();
        }
    }

    @OnClick(R.id.ll_myshop)
    public void onMyShop(View v) {
        if (!BizUtils.isFastClick()) {
            // Opens the points shop under the same fast-click filter.
            startActivity(new Intent(this, IntegralMainActivity.class));
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @Override
    protected void initInjector() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //获取积分规则列表
    private void getScroeRuleList() {
        // The builder starts with the heading and a blank line, then the observer appends one
        // entry per non-null rule, formatted with the score_rule_5 string; it is local, so each
        // tap builds fresh text.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("如何获取食药币");
        String string = "\n\n";
        stringBuilder.append(string);
        RetrofitHelper.getBaseApi().getScroeRuleList()
                .compose(RxHelper.io_main())
                .compose(this.bindToLife())
                .subscribe(new Observer<DailyScroeRuleList>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DailyScroeRuleList score) {
                        // A response with null data ends here without any feedback.
                        if (score.getData() == null) {
                            return;
                        }
                        List<DailyScroeRuleList.DataBean.ListBean> scoreList = score.getData().getList();
                        if (scoreList != null && scoreList.size() > 0) {
                            for (int i = 0; i < scoreList.size(); i++) {
                                DailyScroeRuleList.DataBean.ListBean bean = scoreList.get(i);
                                if (null != bean) {
                                    stringBuilder.append(String.format(DailyTasksActivity.this.getResources().getString(R.string.score_rule_5),bean.getDesc()));
                                }
                            }
                            String content = stringBuilder.toString();
                            // The heading always makes the text non-empty, so the rules screen
                            // opens whenever the rule list has at least one element.
                            if (!TextUtils.isEmpty(content)) {
                                Intent intent = new Intent(DailyTasksActivity.this, IntegralRuleActivity.class);
                                intent.putExtra("content", content);
                                intent.putExtra("title","如何获取食药币");
                                DailyTasksActivity.this.startActivity(intent);
                            }
                        }
                    }

                    // Failures show nothing; the button can simply be tapped again.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

}
