package com.daltator.shishiyaowen;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.LocationClient;
import com.daltator.shishiyaowen.bean.Column;
import com.daltator.shishiyaowen.bean.SharedUser;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.ui.baoliao.activity.BaoliaoMainListActivity;
import com.daltator.shishiyaowen.ui.capture.activity.CaptureActivity;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.home.MainActivity;
import com.daltator.shishiyaowen.ui.huodong.HuodongJoinlistTempActivity;
import com.daltator.shishiyaowen.ui.integral.activity.IntegralMainActivity;
import com.daltator.shishiyaowen.ui.payment.activity.PaymentMainActivity;
import com.daltator.shishiyaowen.ui.rentbike.activity.RentBikeActivity;
import com.daltator.shishiyaowen.ui.shake.ShakeListActivity;
import com.daltator.shishiyaowen.ui.survey.SurveyListActivity;
import com.daltator.shishiyaowen.ui.user.UserHuodongActivity;
import com.daltator.shishiyaowen.ui.vote.VoteListActivity;
import com.daltator.shishiyaowen.ui.weather.activity.WeatherActivity;
import com.daltator.shishiyaowen.ui.web.WebActivity;
import com.daltator.shishiyaowen.ui.weibo.SinaWeiboActivity;
import com.daltator.shishiyaowen.ui.yuedu.activity.YueDuMainActivity;
import com.google.android.material.tabs.TabLayout;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The routes nothing in the app calls: the home columns (OpenHandler.openHomeColumn) with the
 * service screens they open, and OpenHandler.openFindItemActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class RoutesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @Before
    public void setUp() {
        BackendServer.startAsProxy();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        User.logout(app);
        System.clearProperty(LocationClient.CITY_PROPERTY);
        System.clearProperty(LocationClient.LAT_PROPERTY);
        System.clearProperty(LocationClient.LNG_PROPERTY);
    }

    @Test
    public void homeColumnsSwitchTheMainTabOrOpenTheirScreens() throws Exception {
        TabLayout tabs = (TabLayout) main.findViewById(R.id.main_tab_layout);
        int[][] tabOfId = {{2, 2}, {1, 1}, {19, 2}, {22, 1}};
        for (int[] t : tabOfId) {
            OpenHandler.openHomeColumn(main, column(t[0]));
            assertEquals("column " + t[0], t[1], tabs.getSelectedTabPosition());
        }
        Object[][] screenOfId = {{5, BaoliaoMainListActivity.class}, {6, UserHuodongActivity.class},
                {8, YueDuMainActivity.class}, {9, PaymentMainActivity.class}, {10, WeatherActivity.class},
                {11, SinaWeiboActivity.class}, {12, RentBikeActivity.class}, {14, SinaWeiboActivity.class},
                {17, IntegralMainActivity.class}, {21, CaptureActivity.class}, {23, WebActivity.class}};
        for (Object[] s : screenOfId) {
            OpenHandler.openHomeColumn(main, column((Integer) s[0]));
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals("column " + s[0], ((Class<?>) s[1]).getName(), started.getComponent().getClassName());
        }

        OpenHandler.openHomeColumn(main, column(18));
        assertEquals("http://www.news.example/service/traffic.html", nextStarted(main).getDataString());
        OpenHandler.openHomeColumn(main, column(20));
        AppTestSupport.waitUntil("no link toast", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "暂无外链地址".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void findItemCodesOpenTheirLists() {
        Object[][] screenOfCode = {{2, UserHuodongActivity.class}, {3, ShakeListActivity.class}, {4, IntegralMainActivity.class},
                {5, HuodongJoinlistTempActivity.class}, {6, HuodongJoinlistTempActivity.class},
                {8, VoteListActivity.class}, {9, SurveyListActivity.class}};
        for (Object[] s : screenOfCode) {
            OpenHandler.openFindItemActivity(main, (Integer) s[0]);
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals("code " + s[0], ((Class<?>) s[1]).getName(), started.getComponent().getClassName());
            if ((Integer) s[0] == 2) {
                assertEquals(2, started.getIntExtra("openFrom", 0));
            }
        }
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weatherOfTheLocatedCityElseOfTheColumnsCityCode() throws Exception {
        System.setProperty(LocationClient.CITY_PROPERTY, "杭州市");
        OpenHandler.openHomeColumn(main, column(10));
        Intent weather = shadowOf(main).getNextStartedActivity();
        Activity located = Robolectric.buildActivity(WeatherActivity.class, weather).setup().get();
        List<String> texts = waitForText(located, "杭州");
        assertTrue(texts.toString(), texts.contains("12℃  多云  东北风3级"));

        System.clearProperty(LocationClient.CITY_PROPERTY);
        Activity byCode = Robolectric.buildActivity(WeatherActivity.class, weather).setup().get();
        assertTrue(waitForText(byCode, "常州").contains("8℃  晴  西北风2级"));
    }

    @Test
    public void rentBikeListsTheStationsNearestToTheLocationThenToAChosenOne() throws Exception {
        System.setProperty(LocationClient.CITY_PROPERTY, "杭州市");
        System.setProperty(LocationClient.LAT_PROPERTY, "30.2745");
        System.setProperty(LocationClient.LNG_PROPERTY, "120.1650");
        OpenHandler.openHomeColumn(main, column(12));
        Activity bikes = Robolectric.buildActivity(RentBikeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        List<String> texts = waitForText(bikes, "距 武林广场站");
        assertEquals("距 龙翔桥站", texts.get(texts.indexOf("距 武林广场站") + 2));
        assertFalse(texts.contains("距 天一广场站"));

        RecyclerView list = (RecyclerView) bikes.findViewById(R.id.recyclerView);
        list.getChildAt(1).performClick();
        assertTrue(bikes.isFinishing());
        Activity chosen = Robolectric.buildActivity(RentBikeActivity.class, shadowOf(bikes).getNextStartedActivity()).setup().get();
        texts = waitForText(chosen, "距 龙翔桥站");
        assertEquals("0 米", texts.get(texts.indexOf("距 龙翔桥站") + 1));
    }

    @Test
    public void readingListOpensABook() throws Exception {
        OpenHandler.openHomeColumn(main, column(8));
        Activity reading = Robolectric.buildActivity(YueDuMainActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitForText(reading, "乡土中国");
        ListView list = (ListView) reading.findViewById(R.id.list_view);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("http://www.news.example/yuedu/1.html", shadowOf(reading).getNextStartedActivity().getDataString());
    }

    @Test
    public void weiboListsThePostsOfItsType() throws Exception {
        OpenHandler.openHomeColumn(main, column(11));
        Activity weibo = Robolectric.buildActivity(SinaWeiboActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        List<String> texts = waitForText(weibo, "全省重点项目集中开工，总投资超千亿元。");
        assertTrue(texts.contains("政务微博"));
        assertFalse(texts.contains("今日读报：全省经济工作会议召开。"));
    }

    @Test
    public void paymentAsksAGuestToLogInAndLeavesAMembersBillUnpaid() throws Exception {
        OpenHandler.openHomeColumn(main, column(9));
        Intent payment = shadowOf(main).getNextStartedActivity();
        waitForText(Robolectric.buildActivity(PaymentMainActivity.class, payment).setup().get(), "请先登录");

        User user = User.getInstance();
        user.setIsLogined(true);
        user.setUserId(10002);
        user.setUsername("李老师");
        new SharedUser(app).writeUserInfo(user);
        Activity bills = Robolectric.buildActivity(PaymentMainActivity.class, payment).setup().get();
        List<String> texts = waitForText(bills, "燃气费  73.00元");
        assertEquals("户号 3302-110045  未缴费", texts.get(texts.indexOf("燃气费  73.00元") + 1));
        assertTrue(texts.contains("户号 3302-550833  已缴费"));
        ListView list = (ListView) bills.findViewById(R.id.list_view);
        list.performItemClick(list.getChildAt(0), 0, 0);
        AppTestSupport.waitUntil("unpaid", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "微信支付未完成".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        AppTestSupport.settle(300);
        assertTrue(AppTestSupport.visibleTexts(bills.getWindow().getDecorView()).contains("户号 3302-110045  未缴费"));
    }

    static Column column(int id) {
        Column column = new Column();
        column.setId(id);
        return column;
    }

    static Intent nextStarted(final Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        AppTestSupport.waitUntil("a started screen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(activity).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    static List<String> waitForText(final Activity activity, final String text) throws Exception {
        AppTestSupport.waitUntil(text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppTestSupport.visibleTexts(activity.getWindow().getDecorView()).contains(text);
            }
        });
        return AppTestSupport.visibleTexts(activity.getWindow().getDecorView());
    }
}
