/*
 * Drives the live-room screen under Robolectric against the test backend, which each test starts
 * first and whose recorded requests the tests later search. A room is reached either by tapping
 * its row in the main screen's column list or through openRoom, which builds a Content and lets
 * OpenHandler start the room activity. The tests then check, by room status, the tabs and the
 * reminder, the alarm and notification a reminder creates, the like, flower, reward, bullet, vote
 * and lottery controls, and what reaches the server. A logout after each test keeps a member from
 * one test out of the next.
 */
package com.daltator.shishiyaowen;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;


import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.receiver.AlarmReceiver;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.home.MainActivity;
import com.daltator.shishiyaowen.ui.liveroom.LiveRoomDetialActivity;
import com.daltator.shishiyaowen.ui.liveroom.dialog.BulletPublishActivity;
import com.daltator.shishiyaowen.ui.liveroom.dialog.DialogLiveInfoActivity;
import com.daltator.shishiyaowen.ui.liveroom.dialog.FlowerDialog;
import com.daltator.shishiyaowen.ui.liveroom.dialog.RewardDialog;
import com.daltator.shishiyaowen.ui.shake.ShakeActivity;
import com.daltator.shishiyaowen.ui.user.UserLoginActivity;
import com.daltator.shishiyaowen.ui.vote.VoteDetailActivity;
import com.google.android.material.tabs.TabLayout;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Live rooms: opened from a column list, their tabs, reminder, gifts and bound vote and lottery.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LiveRoomTest {

    @Before
    public void setUp() {
        // Runs before each test so that every request the room makes goes to the test backend;
        // later assertions count or search the requests it records.
        BackendServer.startAsProxy();
    }

    @After
    public void logOut() {
        // Clears any member stored by AppTestSupport.logIn, so the flower test's first tap still
        // finds nobody logged in whatever order the tests run in.
        User.logout(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aLiveRoomFromTheColumnListShowsItsTabsAndBoundVote() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        VideoTest.selectTab(main, R.id.column_tab_layout, "时政");
        // The list is scrolled until the row with this title exists, and then the whole row is
        // tapped rather than just its title text.
        AppTestSupport.tap(AppTestSupport.row(AppTestSupport.scrollTo(main.getWindow().getDecorView(), "直播｜全省经济运行情况新闻发布会")));
        // The tap only records the started intent; the room is built from that intent so it gets
        // exactly the extras the list put in.
        final LiveRoomDetialActivity room = AppTestSupport.build(LiveRoomDetialActivity.class, shadowOf(main).getNextStartedActivity());
        View root = room.getWindow().getDecorView();

        // Live now: no reminder; the guests' speeches, the comments and the introduction as tabs.
        VideoTest.waitForText(root, "前三季度全省生产总值同比增长5.2%。");
        TabLayout tabs = (TabLayout) room.findViewById(R.id.live_room_tab_layout);
        assertEquals("直播", tabs.getTabAt(0).getText().toString());
        // The room is live, so the reminder label is hidden.
        assertEquals(View.GONE, room.findViewById(R.id.tv_yu_yue).getVisibility());
        VideoTest.waitForText(root, "45");
        tabs.getTabAt(1).select();
        VideoTest.waitForText(root, "经济稳中向好，点赞！");

        // The heart likes the room itself, once.
        AppTestSupport.tap(room.findViewById(R.id.img_zan));
        // The icon swap is asynchronous, so the test polls until the drawable comes from the
        // checked resource before it taps again.
        AppTestSupport.waitUntil("the like kept", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(((ImageView) room.findViewById(R.id.img_zan)).getDrawable()).getCreatedFromResId() == R.mipmap.news_zan_check;
            }
        });
        // A second tap on a room already liked must not send another like: after 300 ms of
        // settling, exactly one addTopDataByContent request for content 2002, the row tapped in
        // the list, is recorded.
        AppTestSupport.tap(room.findViewById(R.id.img_zan));
        AppTestSupport.settle(300);
        assertEquals(1, AppTestSupport.requests("addTopDataByContent", "contentId=2002"));

        AppTestSupport.tap(room.findViewById(R.id.bind_vote));
        Intent vote = shadowOf(room).getNextStartedActivity();
        assertEquals(VoteDetailActivity.class.getName(), vote.getComponent().getClassName());
        // The vote screen is built from the room's intent, and its question proves it loaded the
        // vote bound to this room.
        VoteDetailActivity ballot = AppTestSupport.build(VoteDetailActivity.class, vote);
        VideoTest.waitForText(ballot.getWindow().getDecorView(), "您最关注哪一项？");
        AppTestSupport.tap(room.findViewById(R.id.btn_live_info));
        Intent info = shadowOf(room).getNextStartedActivity();
        assertEquals(DialogLiveInfoActivity.class.getName(), info.getComponent().getClassName());
        // The introduction opens as its own activity, and the room's description must be among its
        // visible texts.
        DialogLiveInfoActivity dialog = Robolectric.buildActivity(DialogLiveInfoActivity.class, info).setup().get();
        assertTrue(AppTestSupport.visibleTexts(dialog.getWindow().getDecorView()).contains("省统计局发布前三季度全省经济运行情况。"));
    }

    @Test
    public void aRoomBeforeItsStartSetsAndCancelsAReminder() throws Exception {
        // Status 1 is a room that has not started, so the label shows the start time followed by
        // the booking text.
        LiveRoomDetialActivity room = openRoom(2001, "直播预告｜新春联欢晚会", 1);
        final TextView yuyue = (TextView) room.findViewById(R.id.tv_yu_yue);
        AppTestSupport.waitForText(yuyue, "2030-01-28 20:00:00预约");
        AppTestSupport.tap(yuyue);
        // Booking changes the label at once, so this check needs no wait.
        assertEquals("已预约", yuyue.getText().toString());

        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The format uses the default time zone, so start is the epoch millis of the label's time,
        // and the alarm must be scheduled for exactly that moment.
        long start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse("2030-01-28 20:00:00").getTime();
        assertEquals(start, alarm.triggerAtTime);

        // When it goes off, the receiver posts a notification that opens the room.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        new AlarmReceiver().onReceive(app, fired);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("直播预告｜新春联欢晚会",
                shadowOf(nm).getAllNotifications().get(0).extras.getString("android.title"));
        // The notification's content intent carries the room id in the roomId extra, so tapping it
        // reopens room 2001.
        PendingIntent open = shadowOf(nm).getAllNotifications().get(0).contentIntent;
        assertEquals(2001, shadowOf(open).getSavedIntent().getIntExtra("roomId", 0));

        // A second tap cancels the booking: the label returns to the start time and no alarm
        // remains scheduled.
        AppTestSupport.tap(yuyue);
        assertEquals("2030-01-28 20:00:00预约", yuyue.getText().toString());
        assertNull(alarms.getNextScheduledAlarm());

        // An ended room has no reminder and, sending no flowers, no flower button.
        final LiveRoomDetialActivity ended = openRoom(2003, "直播回放｜非遗手艺人访谈", 3);
        // Visibility is only settled after the room data loads, hence the polling.
        AppTestSupport.waitUntil("the ended room's reminder hidden", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ended.findViewById(R.id.tv_yu_yue).getVisibility() == View.GONE;
            }
        });
        assertEquals(View.GONE, ended.findViewById(R.id.btn_flower).getVisibility());
        assertEquals(View.VISIBLE, ended.findViewById(R.id.btn_reward).getVisibility());
    }

    @Test
    public void flowersAndRewardsGoToTheServerAndPaidOnesStayUnpaid() throws Exception {
        // Status 2 is a live room, whose flower button appears once its data has loaded.
        LiveRoomDetialActivity room = openRoom(2002, "直播｜全省经济运行情况新闻发布会", 2);
        final View flower = room.findViewById(R.id.btn_flower);
        waitForVisible(flower);
        AppTestSupport.tap(flower);
        // With nobody logged in, the flower tap sends the user to the login screen and opens no
        // dialog.
        assertEquals(UserLoginActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());

        AppTestSupport.logIn(10001, "读者小王", "13800000001");
        AppTestSupport.tap(flower);
        final Dialog flowers = ShadowDialog.getLatestDialog();
        assertTrue(flowers instanceof FlowerDialog);
        // The option selected by default needs no payment: confirming records an addFlowersLog
        // request for room 2002, shows the success toast and closes the dialog.
        AppTestSupport.tap(flowers.findViewById(R.id.flower_sure));
        AppTestSupport.waitForToast("送花成功");
        assertFalse(flowers.isShowing());
        assertTrue(BackendServer.requests().toString().contains("addFlowersLog?{liveroomId=2002"));

        // The bunch costs money: the order goes to the payment, which does not pay here.
        AppTestSupport.tap(flower);
        Dialog paid = ShadowDialog.getLatestDialog();
        // The options row is the first child of the confirm button's parent, and its second child
        // is the paid bunch.
        ViewGroup options = (ViewGroup) ((ViewGroup) paid.findViewById(R.id.flower_sure).getParent()).getChildAt(0);
        AppTestSupport.tap(options.getChildAt(1));
        AppTestSupport.tap(paid.findViewById(R.id.flower_sure));
        AppTestSupport.waitForToast("微信支付未完成");
        // The order is still unpaid, so the dialog stays open.
        assertTrue(paid.isShowing());

        AppTestSupport.tap(room.findViewById(R.id.btn_reward));
        Dialog reward = ShadowDialog.getLatestDialog();
        assertTrue(reward instanceof RewardDialog);
        // Clears the toasts recorded so far, because the flower order already showed the same
        // payment text.
        ShadowToast.reset();
        AppTestSupport.tap(reward.findViewById(R.id.reward_sure));
        AppTestSupport.waitForToast("微信支付未完成");

        AppTestSupport.tap(room.findViewById(R.id.btn_bullet));
        // The bullet editor is started for a result, so its intent is read from the for-result
        // record.
        assertEquals(BulletPublishActivity.class.getName(), shadowOf(room).getNextStartedActivityForResult().intent.getComponent().getClassName());
        AppTestSupport.tap(room.findViewById(R.id.bind_lottery));
        // The lottery is started on the application rather than the room, so its intent is read
        // from the application's shadow.
        Intent shake = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShakeActivity.class.getName(), shake.getComponent().getClassName());
        ShakeActivity lottery = AppTestSupport.build(ShakeActivity.class, shake);
        VideoTest.waitForText(lottery.getWindow().getDecorView(), "投票、答问卷、报名活动都可获得抽奖机会。");
    }

    /**
     * Opens a room the way the app does from a Content with only id, title and status set, then
     * builds the activity from the intent OpenHandler started on the application.
     */
    private static LiveRoomDetialActivity openRoom(int id, String title, int status) {
        Application app = RuntimeEnvironment.getApplication();
        Content content = new Content();
        content.setId(id);
        content.setTitle(title);
        content.setStatus(status);
        OpenHandler.openLiveRoomActivity(app, content, -1);
        return Robolectric.buildActivity(LiveRoomDetialActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /**
     * Polls until the view is visible, for controls the room reveals only after its data loads.
     */
    private static void waitForVisible(final View view) throws Exception {
        AppTestSupport.waitUntil("visible", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.getVisibility() == View.VISIBLE;
            }
        });
    }
}
