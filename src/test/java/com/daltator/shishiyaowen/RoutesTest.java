/*
 * Robolectric tests that call OpenHandler's home-column and find-item routes on the MainActivity
 * built in setUp, and check which main tab ends up selected or which screen's Intent was started.
 * Several tests then build that screen from the recorded Intent and wait for the texts it loads.
 * The tests share the one MainActivity per test, and tearDown logs out and clears the location
 * system properties, so a city, coordinates or login set by one test never reaches the next. The
 * show helper hosts fragments in a bare AppCompatActivity, pick drives the subscription grid and
 * returns its result, and column builds a Column carrying only an id.
 */
package com.daltator.shishiyaowen;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.LocationClient;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.bean.Column;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.listener.CallBack;
import com.daltator.shishiyaowen.modules.DistrictSubscribeActivity;
import com.daltator.shishiyaowen.modules.HuoDongFragment;
import com.daltator.shishiyaowen.modules.LiveFragment;
import com.daltator.shishiyaowen.ui.baoliao.activity.BaoliaoMainListActivity;
import com.daltator.shishiyaowen.ui.capture.activity.CaptureActivity;
import com.daltator.shishiyaowen.ui.emotionkeyboardview.utils.SharedPreferencedUtils;
import com.daltator.shishiyaowen.ui.gallery.fragment.GalleryListFragment;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.home.DistrictFragment;
import com.daltator.shishiyaowen.ui.home.MainActivity;
import com.daltator.shishiyaowen.ui.huodong.HuodongJoinlistTempActivity;
import com.daltator.shishiyaowen.ui.integral.activity.IntegralMainActivity;
import com.daltator.shishiyaowen.ui.payment.activity.PaymentMainActivity;
import com.daltator.shishiyaowen.ui.rentbike.activity.RentBikeActivity;
import com.daltator.shishiyaowen.ui.shake.ShakeListActivity;
import com.daltator.shishiyaowen.ui.splash.FromCityFragment;
import com.daltator.shishiyaowen.ui.splash.LoveContentFragment;
import com.daltator.shishiyaowen.ui.survey.SurveyListActivity;
import com.daltator.shishiyaowen.ui.user.UserBookInActivity;
import com.daltator.shishiyaowen.ui.user.UserHuodongActivity;
import com.daltator.shishiyaowen.ui.video.fragment.VideoInfoFragment;
import com.daltator.shishiyaowen.ui.vote.VoteListActivity;
import com.daltator.shishiyaowen.ui.weather.activity.WeatherActivity;
import com.daltator.shishiyaowen.ui.web.WebActivity;
import com.daltator.shishiyaowen.ui.weibo.SinaWeiboActivity;
import com.daltator.shishiyaowen.ui.yuedu.activity.YueDuMainActivity;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The routes nothing in the app calls: the home columns (OpenHandler.openHomeColumn) with the
 * service screens they open, OpenHandler.openFindItemActivity, and the pages no screen shows, each
 * shown with what it reads.
 */
@RunWith(RobolectricTestRunner.class)
public class RoutesTest {

    /**
     * Robolectric's application for the running test, used to log out and to read the saved splash
     * city from shared preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @Before
    public void setUp() {
        // Started before MainActivity is built, so any request the screen makes while it is set up
        // has a server to reach.
        BackendServer.startAsProxy();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // System properties belong to the JVM rather than to the test's application, so the three
        // location properties set by the weather and bike tests are cleared here along with any
        // login.
        User.logout(app);
        System.clearProperty(LocationClient.CITY_PROPERTY);
        System.clearProperty(LocationClient.LAT_PROPERTY);
        System.clearProperty(LocationClient.LNG_PROPERTY);
    }

    @Test
    public void homeColumnsSwitchTheMainTabOrOpenTheirScreens() throws Exception {
        TabLayout tabs = (TabLayout) main.findViewById(R.id.main_tab_layout);
        // Pairs of column id and expected main-tab position. For example, {19, 2} means opening
        // column 19 must leave tab 2 selected, the same tab that column 2 switches to.
        int[][] tabOfId = {{2, 2}, {1, 1}, {19, 2}, {22, 1}};
        for (int[] t : tabOfId) {
            OpenHandler.openHomeColumn(main, column(t[0]));
            // The message carries the column id, so a failure names the column that went wrong.
            assertEquals("column " + t[0], t[1], tabs.getSelectedTabPosition());
        }
        // Column ids that start a screen instead of switching tabs. Ids 11 and 14 both lead to
        // SinaWeiboActivity.
        Object[][] screenOfId = {{5, BaoliaoMainListActivity.class}, {6, UserHuodongActivity.class},
                {8, YueDuMainActivity.class}, {9, PaymentMainActivity.class}, {10, WeatherActivity.class},
                {11, SinaWeiboActivity.class}, {12, RentBikeActivity.class}, {14, SinaWeiboActivity.class},
                {17, IntegralMainActivity.class}, {21, CaptureActivity.class}, {23, WebActivity.class}};
        for (Object[] s : screenOfId) {
            OpenHandler.openHomeColumn(main, column((Integer) s[0]));
            // getNextStartedActivity removes the Intent it returns, so each pass reads only what
            // its own column started. A column that started nothing gives null and fails on
            // getComponent.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals("column " + s[0], ((Class<?>) s[1]).getName(), started.getComponent().getClassName());
        }

        OpenHandler.openHomeColumn(main, column(18));
        // Column 18 is expected to start an Intent whose data is the traffic page address.
        assertEquals("http://www.news.example/service/traffic.html", AppTestSupport.nextStarted(main).getDataString());
        OpenHandler.openHomeColumn(main, column(20));
        // The bare Column for id 20 carries no address, and the route is expected to answer with
        // this toast instead of a screen.
        AppTestSupport.waitForToast("暂无外链地址");
    }

    @Test
    public void findItemCodesOpenTheirLists() {
        // Find-item codes and the screens they start. Codes 5 and 6 share
        // HuodongJoinlistTempActivity, and codes 1 and 7 are not listed.
        Object[][] screenOfCode = {{2, UserHuodongActivity.class}, {3, ShakeListActivity.class}, {4, IntegralMainActivity.class},
                {5, HuodongJoinlistTempActivity.class}, {6, HuodongJoinlistTempActivity.class},
                {8, VoteListActivity.class}, {9, SurveyListActivity.class}};
        for (Object[] s : screenOfCode) {
            OpenHandler.openFindItemActivity(main, (Integer) s[0]);
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals("code " + s[0], ((Class<?>) s[1]).getName(), started.getComponent().getClassName());
            // Code 2 must also tell UserHuodongActivity where it was opened from. The expected
            // value is openFrom 2; the default 0 would mean the extra is missing.
            if ((Integer) s[0] == 2) {
                assertEquals(2, started.getIntExtra("openFrom", 0));
            }
        }
        // getTextOfLatestToast reads the last toast shown so far, so the 敬请期待 text must come from
        // the main screen's setup or from one of the codes above.
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weatherOfTheLocatedCityElseOfTheColumnsCityCode() throws Exception {
        // With a located city set, the weather page is expected to show that city's weather, 杭州 at
        // 12℃.
        System.setProperty(LocationClient.CITY_PROPERTY, "杭州市");
        OpenHandler.openHomeColumn(main, column(10));
        Intent weather = shadowOf(main).getNextStartedActivity();
        // Robolectric only records the started Intent, so the test builds the screen from it
        // itself.
        Activity located = Robolectric.buildActivity(WeatherActivity.class, weather).setup().get();
        List<String> texts = AppTestSupport.waitForText(located, "杭州");
        assertTrue(texts.toString(), texts.contains("12℃  多云  东北风3级"));

        System.clearProperty(LocationClient.CITY_PROPERTY);
        // A second page built from the same Intent, with no located city, falls back to the
        // column's city code and shows 常州.
        Activity byCode = Robolectric.buildActivity(WeatherActivity.class, weather).setup().get();
        assertTrue(AppTestSupport.waitForText(byCode, "常州").contains("8℃  晴  西北风2级"));
    }

    @Test
    public void rentBikeListsTheStationsNearestToTheLocationThenToAChosenOne() throws Exception {
        System.setProperty(LocationClient.CITY_PROPERTY, "杭州市");
        // The location the bike screen sees comes from these properties, a point in 杭州.
        System.setProperty(LocationClient.LAT_PROPERTY, "30.2745");
        System.setProperty(LocationClient.LNG_PROPERTY, "120.1650");
        OpenHandler.openHomeColumn(main, column(12));
        Activity bikes = Robolectric.buildActivity(RentBikeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        List<String> texts = AppTestSupport.waitForText(bikes, "距 武林广场站");
        // Rows read as station name then distance. So two entries after 距 武林广场站 comes the next
        // station's name, which shows the stations are in distance order.
        assertEquals("距 龙翔桥站", texts.get(texts.indexOf("距 武林广场站") + 2));
        // 天一广场站 must be left out of the list for this point.
        assertFalse(texts.contains("距 天一广场站"));

        RecyclerView list = (RecyclerView) bikes.findViewById(R.id.recyclerView);
        // Tapping the second row picks 龙翔桥站. The screen finishes and starts itself again centred
        // on that station, so in the new list it is 0 米 away.
        AppTestSupport.tap(list.getChildAt(1));
        assertTrue(bikes.isFinishing());
        Activity chosen = Robolectric.buildActivity(RentBikeActivity.class, shadowOf(bikes).getNextStartedActivity()).setup().get();
        texts = AppTestSupport.waitForText(chosen, "距 龙翔桥站");
        assertEquals("0 米", texts.get(texts.indexOf("距 龙翔桥站") + 1));
    }

    @Test
    public void readingListOpensABook() throws Exception {
        OpenHandler.openHomeColumn(main, column(8));
        Activity reading = Robolectric.buildActivity(YueDuMainActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        AppTestSupport.waitForText(reading, "乡土中国");
        ListView list = (ListView) reading.findViewById(R.id.list_view);
        // performItemClick calls the ListView's item click listener with position 0 and id 0, as a
        // tap on the first row would.
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The first book opens as a view of its page address.
        assertEquals("http://www.news.example/yuedu/1.html", shadowOf(reading).getNextStartedActivity().getDataString());
    }

    @Test
    public void weiboListsThePostsOfItsType() throws Exception {
        OpenHandler.openHomeColumn(main, column(11));
        Activity weibo = Robolectric.buildActivity(SinaWeiboActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        List<String> texts = AppTestSupport.waitForText(weibo, "全省重点项目集中开工，总投资超千亿元。");
        // A post of the column's own type, 政务微博, is listed, while the 今日读报 post of another type is
        // not.
        assertTrue(texts.contains("政务微博"));
        assertFalse(texts.contains("今日读报：全省经济工作会议召开。"));
    }

    @Test
    public void paymentAsksAGuestToLogInAndLeavesAMembersBillUnpaid() throws Exception {
        OpenHandler.openHomeColumn(main, column(9));
        Intent payment = shadowOf(main).getNextStartedActivity();
        // As a guest, the payment page only asks the user to log in.
        AppTestSupport.waitForText(Robolectric.buildActivity(PaymentMainActivity.class, payment).setup().get(), "请先登录");

        AppTestSupport.logIn(10002, "李老师", "13800000002");
        // After logIn, a new page built from the same Intent lists the member's bills, each with
        // its account number and paid state on the line after the amount.
        Activity bills = Robolectric.buildActivity(PaymentMainActivity.class, payment).setup().get();
        List<String> texts = AppTestSupport.waitForText(bills, "燃气费  73.00元");
        assertEquals("户号 3302-110045  未缴费", texts.get(texts.indexOf("燃气费  73.00元") + 1));
        assertTrue(texts.contains("户号 3302-550833  已缴费"));
        ListView list = (ListView) bills.findViewById(R.id.list_view);
        // Tapping the unpaid gas bill tries WeChat Pay, which does not complete here. After the
        // 300 ms settle the bill must still read 未缴费.
        list.performItemClick(list.getChildAt(0), 0, 0);
        AppTestSupport.waitForToast("微信支付未完成");
        AppTestSupport.settle(300);
        assertTrue(AppTestSupport.visibleTexts(bills.getWindow().getDecorView()).contains("户号 3302-110045  未缴费"));
    }

    @Test
    public void districtColumnsAndTheSubscriptionGridThatPicksOne() throws Exception {
        // DistrictFragment hosted on its own lists the district columns. Its subscribe button
        // starts the grid, and picking 宁波 moves the column pager to item 1.
        DistrictFragment district = show(new DistrictFragment());
        Activity host = district.getActivity();
        AppTestSupport.waitForText(host, "宁波");
        AppTestSupport.tap(host.findViewById(R.id.district_subscribe));
        Intent grid = shadowOf(host).getNextStartedActivity();
        assertEquals(DistrictSubscribeActivity.class.getName(), grid.getComponent().getClassName());
        Intent result = pick(grid, "宁波");
        // The host hands results on to the fragment, as MainActivity does.
        district.onActivityResult(DistrictFragment.REQUEST_CODE_UPDATE_SUBCRIBE, Activity.RESULT_OK, result);
        assertEquals(1, ((ViewPager) host.findViewById(R.id.column_view_pager)).getCurrentItem());

        final TabLayout columns = (TabLayout) main.findViewById(R.id.column_tab_layout);
        AppTestSupport.waitForText(main, "时政");
        // xUtils drops a click that comes within 300 ms of the one before.
        AppTestSupport.settle(400);
        AppTestSupport.tap(main.findViewById(R.id.district_subscribe));
        Intent composite = shadowOf(main).getNextStartedActivity();
        // receiveResult hands the grid's result to MainActivity as onActivityResult would. The
        // column tab named 时政 must then be the selected one.
        shadowOf(main).receiveResult(composite, Activity.RESULT_OK, pick(composite, "时政"));
        assertEquals("时政", columns.getTabAt(columns.getSelectedTabPosition()).getText().toString());
    }

    @Test
    public void activityLiveGalleryAndVideoInfoPagesShowWhatTheyRead() throws Exception {
        HuoDongFragment activities = show(new HuoDongFragment());
        AppTestSupport.waitForText(activities.getActivity(), "秋季读书会");
        // Pulling the list down reloads the first page; its end asks for the next one.
        final SmartRefreshLayout pull = (SmartRefreshLayout) activities.getView().findViewById(R.id.refreshLayout);
        // The first-page requests already made by the initial load are counted first, so the
        // refresh is checked as exactly one more request rather than against a fixed total.
        int firstPages = AppTestSupport.requests("/listActivity", "pageNo=0");
        assertTrue(pull.autoRefresh());
        AppTestSupport.waitForRequests(firstPages + 1, "/listActivity", "pageNo=0");
        // Load-more is started only once the refresh has finished and the layout is back in the
        // None state.
        AppTestSupport.waitUntil("the refreshed list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pull.getState() == RefreshState.None;
            }
        });
        assertTrue(pull.autoLoadMore());
        // The next page asked for is pageNo=1, pages being counted from 0.
        AppTestSupport.waitForRequests(1, "/listActivity", "pageNo=1");
        AppTestSupport.waitForText(show(LiveFragment.newInstance(22)).getActivity(), "直播预告｜新春联欢晚会");
        AppTestSupport.waitForText(show(GalleryListFragment.newInstance(3)).getActivity(), "全省重点项目集中开工 总投资超千亿元");
        VideoInfoFragment info = new VideoInfoFragment();
        // The fragment shows its HTML content as plain text, tags removed.
        info.setContent_info("<p>航拍千岛湖冬景。</p>");
        AppTestSupport.waitForText(show(info).getActivity(), "航拍千岛湖冬景。");
        // With no content set, the fragment falls back to 暂无视频简介.
        AppTestSupport.waitForText(show(new VideoInfoFragment()).getActivity(), "暂无视频简介");
    }

    @Test
    public void splashCityAndLabelPagesKeepThePicks() throws Exception {
        Activity cities = show(FromCityFragment.getInstance()).getActivity();
        AppTestSupport.waitForText(cities, "宁波");
        // The tap goes to the parent of the text view, the row that takes the click. The picked
        // city is saved under splash_city.
        AppTestSupport.tap(((View) AppTestSupport.find(cities.getWindow().getDecorView(), "宁波").getParent()));
        assertEquals("宁波", SharedPreferencedUtils.getString(app, "splash_city", ""));

        LoveContentFragment labels = show(LoveContentFragment.getInstance());
        AppTestSupport.waitForText(labels.getActivity(), "财经");
        View label = AppTestSupport.find(labels.getView(), "财经");
        // Climbs from the label's text view up to its cll_parent container, the view that takes
        // the click.
        while (label.getId() != R.id.cll_parent) {
            label = (View) label.getParent();
        }
        AppTestSupport.tap(label);
        // getSelectLabels gives each chosen name followed by a space, so one pick reads "财经 ".
        assertEquals("财经 ", labels.getSelectLabels());
    }

    @Test
    public void signInCalendarMarksTheDaysSigned() throws Exception {
        AppTestSupport.logIn(10002, "李老师", "13800000002");
        // A one-element array lets the anonymous callback set a flag that the waiting thread
        // reads.
        final boolean[] signed = new boolean[1];
        // Signs user 10002 in for today through Api, so the calendar has a signed day to mark.
        Api.userBookin("10002", new CallBack<String>() {
            @Override
            public void onFinished() {
                signed[0] = true;
            }
        });
        AppTestSupport.waitUntil("signed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return signed[0];
            }
        });
        // isTodaySigned set to true makes the page show its userBookin_ok view.
        Intent intent = new Intent(app, UserBookInActivity.class).putExtra("isTodaySigned", true);
        Activity calendar = Robolectric.buildActivity(UserBookInActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, calendar.findViewById(R.id.userBookin_ok).getVisibility());
        Calendar now = Calendar.getInstance();
        // Day cells read as the day number in brackets, for example [7] on the 7th.
        String today = "[" + now.get(Calendar.DAY_OF_MONTH) + "]";
        AppTestSupport.waitForText(calendar, today);
        final View cell = AppTestSupport.find(calendar.getWindow().getDecorView(), today);
        // The cell for today becomes selected only once the signed days have loaded.
        AppTestSupport.waitUntil("today marked signed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return cell.isSelected();
            }
        });
        // The title is today's date in 年月日 form. Calendar's month is 0-based, so a MONTH of 2
        // shows as 3月.
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月" + now.get(Calendar.DAY_OF_MONTH) + "日",
                ((TextView) calendar.findViewById(R.id.user_bookin_data_cur_title)).getText().toString());
    }

    /** Hosts the fragment in a plain screen. */
    private static <T extends Fragment> T show(T fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow adds the fragment at once under android.R.id.content, so its view and activity
        // exist when show returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Opens the subscription grid and taps the column named name; returns the grid's result. */
    private static Intent pick(Intent grid, String name) throws Exception {
        // The grid is built from the caller's Intent so it keeps that request's extras. Tapping
        // the row holding name must finish it, and its result Intent is read through the shadow.
        DistrictSubscribeActivity subscribe = Robolectric.buildActivity(DistrictSubscribeActivity.class, grid).setup().get();
        AppTestSupport.tap(AppTestSupport.row(AppTestSupport.find(subscribe.getWindow().getDecorView(), name)));
        assertTrue(subscribe.isFinishing());
        return shadowOf(subscribe).getResultIntent();
    }

    /**
     * Builds a Column with only its id set, which is all the routes above choose on.
     */
    static Column column(int id) {
        Column column = new Column();
        column.setId(id);
        return column;
    }
}
