/*
 * Builds and runs the app's home screen: five tab fragments sit in a pager that cannot be swiped,
 * and a bottom TabLayout with custom icon and title views drives it. Setup runs in a fixed order.
 * Titles and fragments are filled first, then the pager, tabs and EventBus registration are wired,
 * and finally the saved start tab is restored. Tab changes restyle the status bar, stop video
 * playback and, for the paper and special tabs, request score awards for a logged-in user. Other
 * screens switch tabs by posting MainTabEvent or CircleFocusEvent, and this class re-posts
 * VideoEvent so a fragment knows which column to show. The back key passes through a chain of
 * video, H5, listener and double-press checks, and the Huawei push client reconnects through its
 * callbacks.
 */
package com.daltator.shishiyaowen.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.jpush.android.api.JPushInterface;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.apiupdate.AppUpdateManager;
import com.daltator.shishiyaowen.base.App;
import com.daltator.shishiyaowen.bean.SharedUser;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.common.ConfigKeep;
import com.daltator.shishiyaowen.event.CircleFocusEvent;
import com.daltator.shishiyaowen.event.MainTabEvent;
import com.daltator.shishiyaowen.event.VideoEvent;
import com.daltator.shishiyaowen.listener.CallBack;
import com.daltator.shishiyaowen.net.RetrofitHelper;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.ui.basic.AisenActivityHelper;
import com.daltator.shishiyaowen.ui.basic.TabPagerAdapter;
import com.daltator.shishiyaowen.ui.dialog.DialogMainVersionSelect;
import com.daltator.shishiyaowen.ui.emotionkeyboardview.utils.SharedPreferencedUtils;
import com.daltator.shishiyaowen.ui.medicalcircle.fragment.MedicalCircleFragment;
import com.daltator.shishiyaowen.utils.BarUtils;
import com.daltator.shishiyaowen.utils.BizUtils;
import com.daltator.shishiyaowen.utils.NotificationsUtils;
import com.daltator.shishiyaowen.utils.ToastUtils;
import com.daltator.shishiyaowen.utils.Utils;
import com.daltator.shishiyaowen.utils.ViewUtils;
import com.daltator.shishiyaowen.view.MyViewPager;
import com.google.android.material.tabs.TabLayout;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.push.HuaweiPush;
import com.huawei.hms.support.api.push.TokenResult;
import com.mvp.library.helper.RxHelper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 主界面之新闻、读报、专题、我
 */
public class MainActivity extends BaseActivityByDust implements AisenActivityHelper.EnableSwipeback, HuaweiApiClient.ConnectionCallbacks, HuaweiApiClient.OnConnectionFailedListener,
        DialogMainVersionSelect.VersionSelectCallBack {

    private static final String TAG = MainActivity.class.getSimpleName();

    /*退出时间长度*/
    private long exitTime = 0;
    @ViewInject(R.id.main_view_pager)
    private MyViewPager viewPager;
    /**
     * These indices follow the order in which initEventAndData adds titles to tabList and
     * fragments to fragmentList; getTabView and TabViewHolder.setChecked switch on them to pick
     * icons.
     */
    public static final int TAB_NEWS = 0;
    public static final int TAB_PAPER = 1;
    public static final int TAB_SPECIAL = 2;
    private static final int TAB_LEARN = 3;
    private static final int TAB_ME = 4;
    /**
     * Parallel lists where index i holds the title and fragment of page i; both go to
     * TabPagerAdapter, and tabList.size() also sets the pager's offscreen limit.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private ArrayList<String> tabList = new ArrayList<>();
    /**
     * Set to tabList.size(), which is 5, once the titles are added; the guards tabList.size() >=
     * countTab check that the tabs exist before the pager is moved.
     */
    private int countTab = 0;

    /**
     * Extra key for the Huawei resolution result; onActivityResult reads the same literal string.
     */
    public static final String EXTRA_RESULT = "intent.extra.RESULT";
    /**
     * Request code passed to resolveError so onActivityResult can recognise the return from the
     * HMS resolution screen.
     */
    private static final int REQUEST_HMS_RESOLVE_ERROR = 1;

    /**
     * Push client used by the connection callbacks; each helper connects it first when it is not
     * connected, and onConnected then repeats the token and state requests.
     */
    private HuaweiApiClient client;

    /**
     * Kept as fields so onActivityResult can forward results to them and onKeyDown can query the
     * learn fragment.
     */
    private CompositeFragment compositeFragment;
    private DistrictFragment districtFragment;
    private HomeSpecialListFragment specialListFragment;
    private OnlineLearnH5Fragment mOnlineLearnH5Fragment;
    private static final int TAB_MEDIA_CIRCLE = 1;

    @ViewInject(R.id.main_tab_layout)
    private TabLayout tabLayout;
    @ViewInject(R.id.main_bottom_layout)
    private ViewGroup bottomLayout;


    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    /**
     * Setup order matters here: the lists must be complete before initBottomLayout builds the
     * adapter, and initMainVersionSelect must run after the pager has its adapter so
     * setCurrentItem has pages to select.
     */
    @Override
    protected void initEventAndData() {
        // 清除过期的已阅读信息
        BizUtils.getReadCacheHashList().removeFormerlyTimeData();
        // This order fixes page positions 0 to 4 and must stay in step with the fragment order
        // below and the TAB_* constants.
        tabList.add("资讯");
        tabList.add("读报");
        tabList.add("专题");
        tabList.add("学习");
        tabList.add("我的");

        // With the five titles above this always gives 5.
        if (tabList != null && tabList.size() > 0) {
            countTab = tabList.size();
        }

        compositeFragment = new CompositeFragment();
        specialListFragment = new HomeSpecialListFragment();
        // The paper fragment is registered as the back key listener, so onKeyDown asks it first
        // before the double-press exit.
        ReadNewsPagerFragment readNewsPagerFragment = new ReadNewsPagerFragment();
        setOnClickBackKeyListener(readNewsPagerFragment);
        MedicalCircleFragment medicalCircleFragment = new MedicalCircleFragment();
        MineFragment mineFragment = new MineFragment();
        fragmentList.add(compositeFragment);
        fragmentList.add(readNewsPagerFragment);
        fragmentList.add(specialListFragment);
        // Held in a field because onKeyDown asks it whether the H5 page still has a page to go
        // back to.
        mOnlineLearnH5Fragment = OnlineLearnH5Fragment.newsInstance();
        fragmentList.add(mOnlineLearnH5Fragment);
        fragmentList.add(mineFragment);
        // Runs only after fragmentList holds all five fragments, because the adapter and offscreen
        // limit are built from these lists.
        initBottomLayout();
        initJPush();
        // Sends a request only when a user is logged in; the points returned are shown in a toast.
        addScoreByOpenClient();//打开客户端加分

        // The saved start tab and the version-select dialog are used only when App.NO_LOGIN_APP is
        // false.
        if (!App.NO_LOGIN_APP) {
            initMainVersionSelect();
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int pos) {
                // Pages 0, 2 and 4 get a transparent status bar, and pages 1 and 3 get the common
                // bar style.
                if (pos == 0 || pos == 2 || pos == 4) {
                    BarUtils.setStatusTintTRANSPARENT(MainActivity.this);
                } else {
                    BarUtils.setCommonUI(MainActivity.this);
                }
                // Runs on every selection of page 1, not only the first one, so each visit sends a
                // new score request.
                if (pos == 1) {
                    addScoreByreadEnewspaperLoad();//阅读报纸加分
                }
                if (pos == 2) {
                    addScoreByClickProjectLoad();//点击专题加分
                }
                if (pos == 3) {
                    OnlineLearnH5Fragment onlineLearnH5Fragment = mOnlineLearnH5Fragment;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 初始化主页版本选择
     */
    private void initMainVersionSelect() {
        // The saved choice picks the start page. A stored value of "main_tab_paper" opens page 1.
        // An unset key defaults to "main_tab_news" and opens page 0, and any other value also
        // opens page 0.
        if (viewPager != null && tabList.size() >= countTab) {
            if (SharedPreferencedUtils.getString(context, "main_version_select", "main_tab_news").equals("main_tab_news")) {
                viewPager.setCurrentItem(0);
            } else if (SharedPreferencedUtils.getString(context, "main_version_select", "main_tab_news").equals("main_tab_paper")) {
                viewPager.setCurrentItem(1);
            } else {
                viewPager.setCurrentItem(0);
            }
        }
        // The dialog is shown whenever the main_version_select_tips flag reads false, which is its
        // default when unset.
        boolean isPrompt = SharedPreferencedUtils.getBoolean(context, "main_version_select_tips", false);
        if (!isPrompt) {
            // Created once and reused, with this activity as its VersionSelectCallBack.
            if (dialogMainVersionSelect == null) {
                dialogMainVersionSelect = new DialogMainVersionSelect((Activity) context, this);
            }
            dialogMainVersionSelect.showDialog();
        }
    }

    private DialogMainVersionSelect dialogMainVersionSelect;

    /**
     * 切换主页版本
     */
    @Override
    public void versionSelectNews() {
        // Callback from DialogMainVersionSelect; saving the choice makes initMainVersionSelect
        // open the news page on later launches.
        SharedPreferencedUtils.setString(context, "main_version_select", "main_tab_news");
        if (viewPager != null && tabList.size() >= countTab) {
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public void versionSelectPaper() {
        // Same as versionSelectNews, but saves "main_tab_paper" and moves to page 1.
        SharedPreferencedUtils.setString(context, "main_version_select", "main_tab_paper");
        if (viewPager != null && tabList.size() >= countTab) {
            viewPager.setCurrentItem(1);
        }
    }

    private void initJPush() {
        // JPush runs in debug mode before init.
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    @Override
    public void onConnected() {
        // A successful connection shows a toast and then requests the push token and push state.
        ToastUtils.showLongToast("HuaweiApiClient 连接成功");
        getTokenAsyn();
        getPushStatus();
    }

    private void setReceiveNotifyMsg(boolean receiveNotifyMsg){
        if (!client.isConnected()) {
            client.connect();
        } else {
            HuaweiPush.HuaweiPushApi.enableReceiveNotifyMsg(client, receiveNotifyMsg);
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Reconnects only while the activity is still alive, so a suspended connection during
        // teardown is left alone.
        if (!this.isDestroyed() && !this.isFinishing()) {
            client.connect();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Only errors the user can resolve are handled; others are dropped silently. The
        // resolution screen is posted to the main looper, and its result comes back in
        // onActivityResult under REQUEST_HMS_RESOLVE_ERROR.
        if (HuaweiApiAvailability.getInstance().isUserResolvableError(connectionResult.getErrorCode())) {
            final int errorCode = connectionResult.getErrorCode();
            Handler mHandler = new Handler(getMainLooper());
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    HuaweiApiAvailability.getInstance().resolveError(MainActivity.this, errorCode, REQUEST_HMS_RESOLVE_ERROR);
                }
            });
        }
    }

    private void getTokenAsyn() {
        // When not connected this only starts a connection, and onConnected calls this method
        // again once connected. The token callback body is empty, so the result is not used here.
        if (!client.isConnected()) {
            client.connect();
        } else {
            PendingResult<TokenResult> tokenResult = HuaweiPush.HuaweiPushApi.getToken(client);
            tokenResult.setResultCallback(new ResultCallback<TokenResult>() {
                @Override
                public void onResult(TokenResult result) {

                }
            });
        }
    }

    private void getPushStatus() {
        // The push state query runs on a new background thread; its return value is not read here.
        if (!client.isConnected()) {
            client.connect();
        } else {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    HuaweiPush.HuaweiPushApi.getPushState(client);
                }
            };
            thread.start();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the fragments held in fields before the HMS request code is
        // checked.
        if (compositeFragment != null) {
            compositeFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (districtFragment != null) {
            districtFragment.onActivityResult(requestCode, resultCode, data);
        }

        // On RESULT_OK from the HMS resolution screen, an extra value of 0 reconnects the client
        // unless it is already connecting or connected. A missing extra also reads as 0.
        if (requestCode == REQUEST_HMS_RESOLVE_ERROR && resultCode == Activity.RESULT_OK) {
            int ret = data.getIntExtra("intent.extra.RESULT", 0);
            if (ret == 0) {
                if (!client.isConnecting() && !client.isConnected()) {
                    client.connect();
                }
            }
        }
    }

    @Subscribe
    public void onEventMainThread(MainTabEvent event) {
        // A non-zero event id selects a tab and may post a VideoEvent; an id of 0 moves to
        // event.idMainPos instead. For example, id 3 selects the special tab and posts
        // VideoEvent(2), and id 19 selects the special tab with the home_column_vod column id.
        if (0 != event.id) {
            if (1 == event.id) {
                // Id 1 only switches to the paper tab and posts nothing.
                viewPager.setCurrentItem(TAB_PAPER);
            } else if (2 == event.id) {
                // Ids 2, 3 and 4 all open the special tab but post VideoEvent values 1, 2 and 0 in
                // that order.
                viewPager.setCurrentItem(TAB_SPECIAL);
                VideoEvent videoEvent = new VideoEvent(1);
                EventBus.getDefault().post(videoEvent);
            } else if (3 == event.id) {
                viewPager.setCurrentItem(TAB_SPECIAL);
                VideoEvent videoEvent = new VideoEvent(2);
                EventBus.getDefault().post(videoEvent);
            } else if (4 == event.id) {
                viewPager.setCurrentItem(TAB_SPECIAL);
                VideoEvent videoEvent = new VideoEvent(0);
                EventBus.getDefault().post(videoEvent);


            } else if (7 == event.id) { //正气专题
                viewPager.setCurrentItem(TAB_PAPER);
                // Ids 7, 19 and 22 post a column id read from string resources instead of an int.
                String columnId = getResources().getString(R.string.home_column_zhengqi);
                VideoEvent videoEvent = new VideoEvent(columnId);
                EventBus.getDefault().post(videoEvent);
            } else if (19 == event.id) { //视频专题
                viewPager.setCurrentItem(TAB_SPECIAL);
                String columnId = getResources().getString(R.string.home_column_vod);
                VideoEvent videoEvent = new VideoEvent(columnId);
                EventBus.getDefault().post(videoEvent);
            } else if (22 == event.id) { //专题栏目
                viewPager.setCurrentItem(TAB_PAPER);
                String columnId = getResources().getString(R.string.home_column_special);
                VideoEvent videoEvent = new VideoEvent(columnId);
                EventBus.getDefault().post(videoEvent);
            } else if (1 == event.id) {
                viewPager.setCurrentItem(TAB_NEWS);
            }
        } else {
            // idMainPos goes straight to the pager, so it must be a page index from 0 to 4.
            viewPager.setCurrentItem(event.idMainPos); //切Tab
            // Only the news page is passed the event's tab name, and only when that name is
            // non-empty.
            if (0 == event.idMainPos) {
                String tab =  event.tab;
                if(!TextUtils.isEmpty(tab)){
                    VideoEvent videoEvent = new VideoEvent(tab);
                    EventBus.getDefault().post(videoEvent);
                }
            }
        }
    }

    /*关注时事件*/
    @Subscribe
    public void onEventCircleThread(CircleFocusEvent event) {
        // A CircleFocusEvent with id 1 returns to the news tab; other ids are ignored.
        if (1 == event.id) {
            viewPager.setCurrentItem(TAB_NEWS);
        }
    }

    /**
     * 设置底部Tab
     */
    private void initBottomLayout() {
        // Registers for the MainTabEvent and CircleFocusEvent subscribers above.
        EventBus.getDefault().register(this);

        // With swiping off, a page change comes only from onTabSelectedListener or from code
        // calling setCurrentItem.
        viewPager.setCanScroll(false);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(),
                tabList, fragmentList);
        viewPager.setAdapter(adapter);
        // The limit equals the tab count, so all five fragments stay alive while other tabs are
        // shown.
        viewPager.setOffscreenPageLimit(tabList.size());
        viewPager.setCurrentItem(0);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(adapter);
        // This listener moves the pager without animation and redraws the custom tab views as tabs
        // are selected and unselected.
        tabLayout.setOnTabSelectedListener(onTabSelectedListener);
        // Each tab gets its custom view from getTabView; tab 0 is then drawn as checked to match
        // setCurrentItem(0) above.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i));
            }
            if (i == 0) {
                setCheckedState(tab, true);
            }
        }
        // Called after the tab setup, separate from the JPush init in initEventAndData.
        Utils.startJPush(this);
        // 更新
        tabLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 500 ms later through the tab layout's post queue, once the home UI is in
                // place, passing false to updateApp.
                AppUpdateManager.getInstance().updateApp(context, false);
            }
        }, 500);
    }

    @Override
    public void setNeedStatusBarColor(boolean statusBarColor) {
        // Ignores the argument and always passes false to the base class.
        super.setNeedStatusBarColor(false);
    }

    private TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // The tab position doubles as the page index, so tab order and fragment order must
            // match.
            int index = tab.getPosition();
            viewPager.setCurrentItem(index, false);
            setCheckedState(tab, true);
            // Video playing on one tab is paused and all players are released whenever another tab
            // is selected.
            GSYVideoManager.onPause();
            GSYVideoManager.releaseAllVideos();

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            // Restores the grey title and normal icon of the tab being left.
            setCheckedState(tab, false);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    /**
     * A new holder is injected into the tab's existing custom view on each call, so the tab must
     * already have the custom view set in initBottomLayout.
     */
    private void setCheckedState(TabLayout.Tab tab, boolean checked) {
        View view = tab.getCustomView();
        TabViewHolder holder = new TabViewHolder();
        x.view().inject(holder, view);
        holder.setChecked(checked, tab.getPosition());
    }

    public View getTabView(int position) {
        // Inflated without a parent; the title comes from tabList, and the icon always starts in
        // the unselected form.
        View view = getLayoutInflater().inflate(R.layout.main_tab_item, null);
        TabViewHolder holder = new TabViewHolder();
        x.view().inject(holder, view);
        holder.tabTitle.setText(tabList.get(position));

        switch (position) {
            case TAB_NEWS:
                holder.tabIcon.setImageResource(ViewUtils.getThemeMainNormConfigImgResId(context, "tab_icon_news_normal", "tab_icon_news_yearred"));
                break;

            case TAB_PAPER:
                holder.tabIcon.setImageResource(ViewUtils.getThemeMainNormConfigImgResId(context, "tab_icon_paper_normal", "tab_icon_paper_yearred"));
                break;

            case TAB_SPECIAL:
                holder.tabIcon.setImageResource(ViewUtils.getThemeMainNormConfigImgResId(context, "tab_icon_special_normal", "tab_icon_special_yearred"));
                break;
            case TAB_LEARN:
                holder.tabIcon.setImageResource(ViewUtils.getThemeMainNormConfigImgResId(context, "tab_icon_study_normal", "tab_icon_study_yearred"));
                break;

            case TAB_ME:
                holder.tabIcon.setImageResource(ViewUtils.getThemeMainNormConfigImgResId(context, "tab_icon_mine_normal", "tab_icon_mine_yearred"));
                break;


        }
        return view;
    }


    /**
     * An inner, non-static class, so it can use the activity's resources and context when
     * recolouring a tab.
     */
    public class TabViewHolder {
        @ViewInject(R.id.main_tab_icon)
        public ImageView tabIcon;
        @ViewInject(R.id.main_tab_title)
        public TextView tabTitle;

        /**
         * Checked tabs take main_color_yearred when ConfigKeep.getConfigThemeStyle(0) returns 1,
         * or the current theme colour otherwise, plus the selected icon for pos. Unchecked tabs
         * take main_tab_text_color_normal and the normal icon.
         */
        public void setChecked(boolean checked, int pos) {

            if (checked) {
                if (ConfigKeep.getConfigThemeStyle(0) == 1) {
                    tabTitle.setTextColor(getResources().getColor(R.color.main_color_yearred));
                } else {
                    tabTitle.setTextColor(getResources().getColor(ViewUtils.getThemeColor(context).resourceId));
                }
                switch (pos) {
                    case TAB_NEWS:
                        tabIcon.setImageResource(ViewUtils.getThemeMainConfigImgResId(context, "tab_icon_news"));
                        break;

                    case TAB_PAPER:
                        tabIcon.setImageResource(ViewUtils.getThemeMainConfigImgResId(context, "tab_icon_paper"));
                        break;

                    case TAB_SPECIAL:
                        tabIcon.setImageResource(ViewUtils.getThemeMainConfigImgResId(context, "tab_icon_special"));
                        break;
                    case TAB_LEARN:
                        tabIcon.setImageResource(ViewUtils.getThemeMainConfigImgResId(context, "tab_icon_study"));
                        break;
                    case TAB_ME:
                        tabIcon.setImageResource(ViewUtils.getThemeMainConfigImgResId(context, "tab_icon_mine"));
                        break;

                }
            } else {
                // The normal icon names are the same pairs getTabView uses, so a tab that is
                // unselected looks the same as when it was first built.
                tabTitle.setTextColor(getResources()
                        .getColor(R.color.main_tab_text_color_normal));
                switch (pos) {
                    case TAB_NEWS:
                        tabIcon.setImageResource(ViewUtils.getThemeMainNormConfigImgResId(context, "tab_icon_news_normal", "tab_icon_news_yearred"));
                        break;

                    case TAB_PAPER:
                        tabIcon.setImageResource(ViewUtils.getThemeMainNormConfigImgResId(context, "tab_icon_paper_normal", "tab_icon_paper_yearred"));
                        break;

                    case TAB_SPECIAL:
                        tabIcon.setImageResource(ViewUtils.getThemeMainNormConfigImgResId(context, "tab_icon_special_normal", "tab_icon_special_yearred"));
                        break;

                    case TAB_LEARN:
                        tabIcon.setImageResource(ViewUtils.getThemeMainNormConfigImgResId(context, "tab_icon_study_normal", "tab_icon_study_yearred"));
                        break;
                    case TAB_ME:
                        tabIcon.setImageResource(ViewUtils.getThemeMainNormConfigImgResId(context, "tab_icon_mine_normal", "tab_icon_mine_yearred"));
                        break;


                }
            }
        }
    }

    @Override
    public boolean canSwipe() {
        // Swipe-back is turned on for this activity through AisenActivityHelper.EnableSwipeback.
        return true;
    }


    /**
     * 返回键处理，两次按下之间不超过2秒则关闭页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled in a fixed order: landscape full-screen playback, window full-screen
        // playback, the learn tab's H5 page, the registered listener, and then the double-press
        // exit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // mFull is true only while onConfigurationChanged reports landscape; back is then
            // blocked while a video has a play position of 0 or more.
            if (mFull && GSYVideoManager.instance().getPlayPosition() >= 0) {
                // 全屏播放时拦截返回键
                showToast("点击左上方退出按钮退出播放！");
                return true;
            }

            // 窗口全屏播放时先退出全屏
            if (GSYVideoManager.backFromWindowFull(this)) {
                // Leaving window full-screen uses up the key press.
                return true;
            }

            // 学习Tab有H5中的顶部向上返回按钮存在,则先返回上一级页面，知道首页最后才退出程序
            if (tabLayout.getTabCount() == 5 && tabLayout.getSelectedTabPosition() == 3) {
                // Only checked when five tabs exist and the learn tab (3) is selected; when the
                // fragment reports isNeedCanBack true, the key is consumed here.
                if (mOnlineLearnH5Fragment != null && mOnlineLearnH5Fragment.isNeedCanBack()) {
                    return true;
                }
            }

            // 交给注册的返回键监听处理
            if (onClickBackKeyListener != null && onClickBackKeyListener.onClickBackKey()) {
                // The paper fragment registered in initEventAndData can consume the press.
                return true;
            }

            // The first press shows a toast and records the time. A second press within 2000 ms
            // finishes the activity. For example, presses at t and t+1500 exit, while t+2500 shows
            // the toast again and resets exitTime.
            if (System.currentTimeMillis() - exitTime > 2000) {

                showToast("再按一次退出");
                exitTime = System.currentTimeMillis();

            } else {
                finish();
            }
            // Every back key press is consumed here, so super.onKeyDown only sees other keys.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onBackPressed() {
        // Leaving window full-screen playback takes priority over the default back handling.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Video playback pauses with the activity, and Umeng is told the page is paused.
        GSYVideoManager.onPause();

        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        // Only switches push on when notifications are enabled; a disabled state does not set it
        // to false here.
        if (NotificationsUtils.isNotificationEnabled(context)) {
            ConfigKeep.setAllowPush(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All video players are released before the push client is disconnected; the null check
        // covers a client that was never created.
        GSYVideoManager.releaseAllVideos();
        if (client != null) {
            client.disconnect();
        }
    }
    /****************************************
     * 全屏播放
     *
     ****************************************/

    private boolean mFull;

    @Override
    public void setStatusBarColor(Activity activity) {
        // Every status bar set through this override is transparent.
        BarUtils.setStatusTintTRANSPARENT(activity);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // mFull follows the orientation, so onKeyDown blocks back only in landscape.
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            mFull = false;
        } else
            mFull = true;
        // Font scale is capped before the base class sees it; for example, 1.3 becomes 1.15, while
        // 1.0 is left as it is.
        if (newConfig.fontScale > 1.15F) {
            newConfig.fontScale = 1.15F;
        }
        super.onConfigurationChanged(newConfig);
    }

    /*打开客户端加分*/
    private void addScoreByOpenClient() {
        // Only runs for a logged-in user, whose id comes from SharedUser. Any failure to parse the
        // points from the response is printed instead of shown.
        if (User.isAlreadyLogined()) {
            User user = new SharedUser(context).readUserInfo();
            CallBack callBack = new CallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    super.onSuccess(s);
                    try {
                        ToastUtils.showToastCustom(context.getString(R.string.open_app), JsonParser.getPoints(s));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                }
            };
            Api.addScoreByOpenClient(user.getUserId(), callBack);
        }
    }

    /*阅读报纸加分*/
    private void addScoreByreadEnewspaperLoad() {
        // 用户如果为空或者没有登录 不显示
        if (User.isAlreadyLogined()) {
            // The request runs only for a logged-in user and goes through RxHelper.io_main(); only
            // onNext has visible effects.
            RetrofitHelper.getBaseApi()
                    .addScoreByreadEnewspaper()
                    .compose(RxHelper.io_main())
                    .subscribe(new Observer<String>() {

                        @Override
                        public void onSubscribe(Disposable disposable) {
                        }

                        @Override
                        public void onNext(String s) {
                            // Empty or unsuccessful responses show nothing; successful ones show
                            // the server message and points.
                            if (!TextUtils.isEmpty(s) && JsonParser.isSuccess(s)) {
                                ToastUtils.showToastCustom(JsonParser.getMessage(s), JsonParser.getPoints(s));
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Errors are only printed; the user sees no message.
                            throwable.printStackTrace();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /*点击项目栏目加分*/
    private void addScoreByClickProjectLoad() {
        // 用户如果为空或者没有登录 不显示
        if (User.isAlreadyLogined()) {
            // Same flow as the newspaper award, but it calls addScoreByClickProject.
            RetrofitHelper.getBaseApi()
                    .addScoreByClickProject()
                    .compose(RxHelper.io_main())
                    .subscribe(new Observer<String>() {

                        @Override
                        public void onSubscribe(Disposable disposable) {
                        }

                        @Override
                        public void onNext(String s) {
                            // A toast with the message and points appears only when the response
                            // reports success.
                            if (JsonParser.isSuccess(s)) {
                                ToastUtils.showToastCustom(JsonParser.getMessage(s), JsonParser.getPoints(s));
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            throwable.printStackTrace();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

}
