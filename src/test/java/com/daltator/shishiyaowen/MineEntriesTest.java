/*
 * Robolectric tests that walk the Mine tab's entries for a logged-in member, with the app's
 * requests answered through BackendServer. Each test builds MainActivity on a tab with main, taps
 * an entry through open, and builds the activity from the intent that tap started. That way every
 * screen receives the extras the app really sent. The tests share process-wide state: the
 * logged-in User, the quick-tap guard, the history database and a system property. So setUp starts
 * the SDKs, tearDown waits out the tap guard and logs out, and the scan test clears its property
 * in a finally block.
 */
package com.daltator.shishiyaowen;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.bean.UserHistory;
import com.daltator.shishiyaowen.db.HistoryDao;
import com.daltator.shishiyaowen.ui.capture.activity.CaptureActivity;
import com.daltator.shishiyaowen.ui.gallery.activity.GalleryDetailActivity;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.history.HistoryActivity;
import com.daltator.shishiyaowen.ui.home.MainActivity;
import com.daltator.shishiyaowen.ui.hotActivity.HotEventsActivity;
import com.daltator.shishiyaowen.ui.huodong.HuodongDetailActivity;
import com.daltator.shishiyaowen.ui.integral.activity.IntegralMainActivity;
import com.daltator.shishiyaowen.ui.liveroom.LiveRoomDetialActivity;
import com.daltator.shishiyaowen.ui.medicalcircle.MineMyarticleActivity;
import com.daltator.shishiyaowen.ui.news.NewsDetailTemplateActivity;
import com.daltator.shishiyaowen.ui.user.DailyTasksActivity;
import com.daltator.shishiyaowen.ui.user.HotActivity;
import com.daltator.shishiyaowen.ui.user.IntegralRuleActivity;
import com.daltator.shishiyaowen.ui.user.InviteFriendsActivity;
import com.daltator.shishiyaowen.ui.user.LookCoverActivity;
import com.daltator.shishiyaowen.ui.user.MyLotteryRecordActivity;
import com.daltator.shishiyaowen.ui.user.UserAppointActivity;
import com.daltator.shishiyaowen.ui.user.UserCommentActivity;
import com.daltator.shishiyaowen.ui.user.UserHuodongActivity;
import com.daltator.shishiyaowen.ui.user.UserIntegralActivity;
import com.daltator.shishiyaowen.ui.user.UserLoginActivity;
import com.daltator.shishiyaowen.ui.user.UserMessageActivity;
import com.daltator.shishiyaowen.ui.video.activity.VideoDetailActivity;
import com.daltator.shishiyaowen.ui.web.WebActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Mine tab's entries for a logged-in member: points, daily tasks, the mall, prizes,
 * invitations, messages, my comments, history, reservations, hot lists, covers and scanning.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MineEntriesTest {

    @Before
    public void setUp() {
        // Started before each test; every screen below loads its rows from it, so the waits for
        // seeded text depend on this coming first.
        BackendServer.startAsProxy();
        // A returning user: the app has set up its SDKs since the privacy consent.
        AppTestSupport.startSdks();
    }

    @After
    public void tearDown() throws Exception {
        // xUtils' quick-tap guard is global: let it lapse so the next test's first tap counts.
        AppTestSupport.settle(350);
        // Logging out after the settle means the next test begins as a guest, which several of
        // them rely on because they never call logIn.
        User.logout(RuntimeEnvironment.getApplication());
    }

    @Test
    public void pointsEarnedReadingThePaperShowInTheHistoryAndTheRulesOpen() throws Exception {
        // Logged in before any MainActivity is built, so the Mine page comes up as the member's.
        logIn();
        // This first main screen, on tab 1, is kept so the test can check that opening points from
        // a second main screen leaves it running.
        MainActivity main = main(1);
        UserIntegralActivity points = open(main(4), R.id.myintegral, UserIntegralActivity.class);
        View root = points.getWindow().getDecorView();
        // Waits for the 阅读报纸 row and then its +3, so the points from reading the paper show in the
        // history.
        VideoTest.waitForText(root, "阅读报纸");
        VideoTest.waitForText(root, "+3");
        assertFalse(main.isFinishing());

        // The how-to-get link starts IntegralRuleActivity; its visible texts must include the
        // sign-in rule line.
        AppTestSupport.tap(points.findViewById(R.id.integral_how_to_get));
        IntegralRuleActivity rules = AppTestSupport.started(points, IntegralRuleActivity.class);
        assertTrue(AppTestSupport.visibleTexts(rules).toString().contains("每日签到：每次5食药币，每天1次"));
    }

    @Test
    public void dailyTasksShowTodaysStateAndATaskLeadsWhereItIsDone() throws Exception {
        logIn();
        // Kept on tab 1 so the test can see below that tapping a task switches this very screen to
        // the 专题 tab.
        final MainActivity main = main(1);
        // Mine's code hides the entry; its tap still opens the screen.
        DailyTasksActivity tasks = open(main(4), R.id.rel_daily_tasks, DailyTasksActivity.class);
        View root = tasks.getWindow().getDecorView();
        // AppTestSupport.row climbs from the matched text to its list row, so tv_finish is looked
        // up within the 阅读报纸 row only.
        View paper = AppTestSupport.row(VideoTest.waitForText(root, "阅读报纸"));
        assertEquals(View.VISIBLE, paper.findViewById(R.id.tv_finish).getVisibility());
        // Tapping a task that is already finished leads nowhere: the tasks screen stays open.
        AppTestSupport.tap(paper.findViewById(R.id.tv_finish));
        assertFalse(tasks.isFinishing());

        // 浏览专题 leads to the 专题 tab, which scores it.
        AppTestSupport.tap(AppTestSupport.row(AppTestSupport.find(root, "浏览专题")).findViewById(R.id.tv_golook));
        // The go-look tap closes the tasks screen instead of starting another one.
        assertTrue(tasks.isFinishing());
        assertEquals(MainActivity.TAB_SPECIAL, ((TabLayout) main.findViewById(R.id.main_tab_layout)).getSelectedTabPosition());
        // Waits for one addScoreByClickProject request carrying memberId=10001, the member logIn
        // sets up.
        AppTestSupport.waitForRequests(1, "addScoreByClickProject", "memberId=10001");
        AppTestSupport.settle(300);
        // Reopened from the first main screen, now on the 专题 tab; the entry is still found there
        // by id and the task now shows as finished.
        View again = open(main, R.id.rel_daily_tasks, DailyTasksActivity.class).getWindow().getDecorView();
        View special = AppTestSupport.row(VideoTest.waitForText(again, "浏览专题"));
        assertEquals(View.VISIBLE, special.findViewById(R.id.tv_finish).getVisibility());
    }

    @Test
    public void theMallExchangesPointsWhileTheBalanceLasts() throws Exception {
        logIn();
        UserIntegralActivity points = open(main(4), R.id.myintegral, UserIntegralActivity.class);
        IntegralMainActivity mall = open(points, R.id.integral_mall, IntegralMainActivity.class);
        final TextView balance = (TextView) mall.findViewById(R.id.tv_integral_num);
        View root = mall.getWindow().getDecorView();
        View cup = AppTestSupport.row(VideoTest.waitForText(root, "保温杯"));
        // The balance text is empty until the mall loads it; parsing before that would throw
        // NumberFormatException.
        AppTestSupport.waitUntil("the balance", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return balance.getText().length() > 0;
            }
        });
        final int before = Integer.parseInt(balance.getText().toString());

        // The cup is expected to cost 100: after a successful exchange the wait below looks for
        // before − 100, e.g. 250 turning into 150.
        exchange(cup, "兑换成功");
        AppTestSupport.waitUntil("balance", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return String.valueOf(before - 100).equals(balance.getText().toString());
            }
        });
        // The handbook is refused for lack of 食药币, and the balance stays at before − 100.
        exchange(AppTestSupport.row(AppTestSupport.find(root, "食品安全手册")), "食药币不足");
        assertEquals(String.valueOf(before - 100), balance.getText().toString());

        // A UserIntegralActivity built directly, without an intent, reloads the history, which
        // must now list the 兑换保温杯 entry.
        UserIntegralActivity history = Robolectric.buildActivity(UserIntegralActivity.class).setup().get();
        VideoTest.waitForText(history.getWindow().getDecorView(), "兑换保温杯");
    }

    @Test
    public void prizesAndInvitationsAreTheMembers() throws Exception {
        logIn();
        MainActivity main = main(4);
        MyLotteryRecordActivity prizes = open(main, R.id.mylotteryrecord, MyLotteryRecordActivity.class);
        // The prize list shows the member's first prize and not the other prize text, so it holds
        // only this member's records.
        VideoTest.waitForText(prizes.getWindow().getDecorView(), "一等奖：电影票两张");
        assertFalse(AppTestSupport.visibleTexts(prizes).contains("二等奖：保温杯"));

        // Mine's code hides the entry; its tap still opens the screen.
        InviteFriendsActivity invite = open(main, R.id.myinviteFriends, InviteFriendsActivity.class);
        VideoTest.waitForText(invite.getWindow().getDecorView(), "已邀请1位好友");
        // WANG01 is the invitation code logIn puts on the User before logging in.
        assertTrue(AppTestSupport.visibleTexts(invite).contains("WANG01"));
    }

    @Test
    public void messagesListAndDeleteInEditMode() throws Exception {
        logIn();
        UserMessageActivity messages = open(main(4), R.id.ll_user_message, UserMessageActivity.class);
        final View root = messages.getWindow().getDecorView();
        // The row of the notice to delete, found by its text once the list has loaded.
        View notice = AppTestSupport.row(VideoTest.waitForText(root, "积分商城上新啦，快来用食药币兑换好礼。"));
        // userAddressAdd here is the edit toggle in the header; after one tap its label reads 完成.
        TextView edit = (TextView) messages.findViewById(R.id.userAddressAdd);
        AppTestSupport.tap(edit);
        assertEquals("完成", edit.getText().toString());

        // The delete control in the row works only while the list is in edit mode, which is why
        // the toggle is tapped first.
        AppTestSupport.tap(notice.findViewById(R.id.view_delete));
        AppTestSupport.waitUntil("the message deleted", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Done once no view in the window shows the notice's text any longer.
                return AppTestSupport.find(root, "积分商城上新啦，快来用食药币兑换好礼。") == null;
            }
        });
        // The other message, 同感！, is still listed, so only the tapped row was removed.
        assertTrue(AppTestSupport.visibleTexts(messages).contains("同感！"));
    }

    @Test
    public void myCommentsAndTheRepliesToThemOpenWhatTheyAreOn() throws Exception {
        logIn();
        UserCommentActivity comments = open(main(4), R.id.ll_mine_comment, UserCommentActivity.class);
        View root = comments.getWindow().getDecorView();
        // Newest first: comments made meanwhile may come before this one.
        AppTestSupport.tap(AppTestSupport.row(AppTestSupport.scrollTo(root, "家门口的交通项目终于开工了。")));
        AppTestSupport.started(comments, NewsDetailTemplateActivity.class);

        ((TabLayout) comments.findViewById(R.id.comment_tab_layout)).getTabAt(1).select();
        AppTestSupport.tap(AppTestSupport.row(AppTestSupport.scrollTo(root, "我的评论：太美了")));
        Intent gallery = shadowOf(comments).getNextStartedActivity();
        assertEquals(GalleryDetailActivity.class.getName(), gallery.getComponent().getClassName());
        // The reply is on gallery content 1003, passed to GalleryDetailActivity as contentId.
        assertEquals(1003, gallery.getIntExtra("contentId", 0));
    }

    @Test
    public void anOpenedArticleIsInTheHistoryToOpenOrDelete() throws Exception {
        // No logIn here: history is read as a guest.
        MainActivity main = main(4);
        HotActivity hot = open(main, R.id.rl_24hot, HotActivity.class);
        AppTestSupport.tap(AppTestSupport.row(VideoTest.waitForText(hot.getWindow().getDecorView(), "冬季供暖保障工作全面启动")));
        final NewsDetailTemplateActivity article = AppTestSupport.started(hot, NewsDetailTemplateActivity.class);
        // The template page adds webView_text only after the article loads, so it is waited for
        // before use.
        AppTestSupport.waitUntil("the article page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return article.findViewById(R.id.webView_text) != null;
            }
        });
        // Robolectric's WebView loads nothing: deliver the template's page-finished as the engine would.
        WebView web = (WebView) article.findViewById(R.id.webView_text);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());

        // Only this article stays in the history (the database outlives a test).
        for (UserHistory h : new HistoryDao().getHistoryList()) {
            // Content 1002 is taken as the opened article; every other history row is deleted so
            // the list holds exactly one entry.
            if (h.getContentid() != 1002) {
                new HistoryDao().deleteHistory(h.getContentid());
            }
        }
        HistoryActivity history = open(main, R.id.historyRecord, HistoryActivity.class);
        View entry = AppTestSupport.row(VideoTest.waitForText(history.getWindow().getDecorView(), "冬季供暖保障工作全面启动"));
        // Tapping the history row reopens the article in NewsDetailTemplateActivity.
        AppTestSupport.tap(entry.findViewById(R.id.item_history_rl));
        Intent again = shadowOf(history).getNextStartedActivity();
        assertEquals(NewsDetailTemplateActivity.class.getName(), again.getComponent().getClassName());

        // The header toggle puts the history into edit mode; the short settle lets the rows show
        // their delete controls before one is tapped.
        AppTestSupport.tap(history.findViewById(R.id.userAddressAdd));
        AppTestSupport.settle(100);
        // The same entry view found earlier is reused, so its delete control belongs to the 1002
        // row.
        AppTestSupport.tap(entry.findViewById(R.id.delete_ornot_history));
        // Checked in the database itself: no remaining history row has content id 1002.
        for (UserHistory h : new HistoryDao().getHistoryList()) {
            assertFalse(h.getContentid() == 1002);
        }
        // The emptied list shows no row above its empty notice.
        final RecyclerView rows = (RecyclerView) history.findViewById(R.id.recyclerView);
        AppTestSupport.waitUntil("no rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getChildCount reaching 0 means the RecyclerView has dropped the deleted row's
                // view, not just its data.
                return rows.getChildCount() == 0;
            }
        });
        assertEquals(View.VISIBLE, history.findViewById(R.id.layout_no_data).getVisibility());
        // Opened again with nothing read, the history shows the same notice.
        HistoryActivity empty = open(main, R.id.historyRecord, HistoryActivity.class);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.layout_no_data).getVisibility());
    }

    @Test
    public void reservedLiveRoomsAreListedAndOpen() throws Exception {
        // OpenHandler starts the live room from the Application, so the intent is taken from the
        // application's shadow rather than from an activity.
        Application app = RuntimeEnvironment.getApplication();
        Content content = new Content();
        content.setId(2001);
        OpenHandler.openLiveRoomActivity(app, content, -1);
        // Built from the intent OpenHandler sent, so the room receives content 2001 as it would in
        // the app.
        LiveRoomDetialActivity room = Robolectric.buildActivity(LiveRoomDetialActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        VideoTest.waitForText(room.getWindow().getDecorView(), "2030-01-28 20:00:00预约");
        // Tapping the reserve button shown with the start time books the room for this member.
        AppTestSupport.tap(room.findViewById(R.id.tv_yu_yue));

        UserAppointActivity appoint = open(main(4), R.id.myappointment, UserAppointActivity.class);
        View root = appoint.getWindow().getDecorView();
        VideoTest.waitForText(root, "开播时间：2030-01-28 20:00:00");
        AppTestSupport.tap(AppTestSupport.row(AppTestSupport.find(root, "直播预告｜新春联欢晚会")));
        Intent open = shadowOf(appoint).getNextStartedActivity();
        assertEquals(LiveRoomDetialActivity.class.getName(), open.getComponent().getClassName());
        // The reservation opens room 2001, the id set on the Content at the start of the test.
        assertEquals(2001, open.getIntExtra("roomId", 0));
    }

    @Test
    public void hotPushesAndHotActivitiesOpenTheirItems() throws Exception {
        MainActivity main = main(4);
        HotActivity hot = open(main, R.id.rl_24hot, HotActivity.class);
        View first = AppTestSupport.row(VideoTest.waitForText(hot.getWindow().getDecorView(), "视频｜一分钟看懂新版医保政策"));
        // The video row is at adapter position 0, i.e. first in the hot list.
        assertEquals(0, ((RecyclerView) first.getParent()).getChildAdapterPosition(first));
        AppTestSupport.tap(first);
        AppTestSupport.started(hot, VideoDetailActivity.class);

        HotEventsActivity events = open(main, R.id.rl_hotActivity, HotEventsActivity.class);
        View walk = AppTestSupport.row(VideoTest.waitForText(events.getWindow().getDecorView(), "冬季健步走"));
        // The hot-activities list shows both an ongoing and an ended activity.
        assertTrue(AppTestSupport.visibleTexts(events).containsAll(java.util.Arrays.asList("进行中", "已结束")));
        AppTestSupport.tap(walk);
        Intent detail = shadowOf(events).getNextStartedActivity();
        assertEquals(HuodongDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The walking event opens HuodongDetailActivity with activityId 8301.
        assertEquals(8301, detail.getIntExtra("activityId", 0));
    }

    @Test
    public void coversOpenTheirContentOrTheirLink() throws Exception {
        LookCoverActivity look = open(main(4), R.id.rl_look, LookCoverActivity.class);
        final ViewPager pager = (ViewPager) look.findViewById(R.id.look_view_pager);
        AppTestSupport.waitUntil("covers", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for the adapter and for two page views, so both covers are attached before
                // either is tapped.
                return pager.getAdapter() != null && pager.getChildCount() == 2;
            }
        });
        // The first cover opens its content in NewsDetailTemplateActivity; the second opens its
        // link in WebActivity with the URL as the intent data.
        AppTestSupport.tap(pager.getChildAt(0));
        AppTestSupport.started(look, NewsDetailTemplateActivity.class);
        AppTestSupport.tap(pager.getChildAt(1));
        Intent link = shadowOf(look).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("http://www.news.example/covers/2.html", link.getDataString());
    }

    @Test
    public void aScannedLinkOpensAndOtherCodesAreShown() throws Exception {
        MainActivity main = main(4);
        try {
            // The code the capture screen is expected to deliver is set through the stub.scan.code
            // property before the screen is built.
            System.setProperty("stub.scan.code", "http://www.news.example/scan");
            CaptureActivity capture = open(main, R.id.myscan, CaptureActivity.class);
            AppTestSupport.settle(100);
            assertEquals("http://www.news.example/scan", shadowOf(capture).getNextStartedActivity().getDataString());
            // A scanned link starts a screen with the URL as its data, and the capture screen
            // finishes.
            assertTrue(capture.isFinishing());

            // A code that is not a link is shown on the capture screen itself instead.
            System.setProperty("stub.scan.code", "TICKET-2024");
            capture = open(main, R.id.myscan, CaptureActivity.class);
            VideoTest.waitForText(capture.getWindow().getDecorView(), "TICKET-2024");
        } finally {
            // Cleared in finally, so a failed assertion cannot leave the property set for later
            // tests.
            System.clearProperty("stub.scan.code");
        }
    }

    @Test
    public void guestsAreSentToLoginAndMembersReachTheirArticlesAndActivities() throws Exception {
        MainActivity guest = main(4);
        // A guest tapping messages or my comments is sent to UserLoginActivity.
        open(guest, R.id.ll_user_message, UserLoginActivity.class);
        open(guest, R.id.ll_mine_comment, UserLoginActivity.class);

        logIn();
        MainActivity main = main(4);
        open(main, R.id.rl_myarticle, MineMyarticleActivity.class);
        // OpenHandler.openFindItemActivity with 2 is expected to start UserHuodongActivity from
        // the main screen.
        OpenHandler.openFindItemActivity(main, 2);
        AppTestSupport.started(main, UserHuodongActivity.class);
    }

    /** Logs in as seed member 10001, with the invitation code the seed gives the member. */
    private static void logIn() {
        // The code is set on the shared User before AppTestSupport.logIn; the invitation test then
        // looks for WANG01 on screen.
        User.getInstance().setInvitationCode("WANG01");
        AppTestSupport.logIn(10001, "读者小王", "13800000001");
    }

    /** The main screen on one of its five tabs. */
    private static MainActivity main(int tab) throws Exception {
        // setup runs the activity through create, start and resume, so the tab layout exists
        // before a tab is selected.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.main_tab_layout)).getTabAt(tab).select();
        // One second lets the selected tab load its page and its requests return before the caller
        // taps anything.
        AppTestSupport.settle(1000);
        return main;
    }

    /** Taps a view and builds the screen it starts. */
    private static <T extends Activity> T open(Activity from, int viewId, Class<T> screen) throws Exception {
        AppTestSupport.tap(from.findViewById(viewId));
        // AppTestSupport.started checks the started screen's class and builds it, so a tap that
        // starts nothing or starts another screen fails here.
        return AppTestSupport.started(from, screen);
    }

    /**
     * Taps the item's exchange button, confirms the dialog with its positive button, then waits
     * for the toast carrying the answer.
     */
    private static void exchange(View commodity, String answer) throws Exception {
        // Recorded toasts are reset first, so the toast waited for comes from this exchange and
        // not an earlier one.
        ShadowToast.reset();
        AppTestSupport.tap(commodity.findViewById(R.id.tv_exchange));
        // The latest dialog is taken to be the confirm AlertDialog the exchange button opened.
        Dialog confirm = ShadowDialog.getLatestDialog();
        AppTestSupport.tap(((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE));
        AppTestSupport.waitForToast(answer);
    }
}
