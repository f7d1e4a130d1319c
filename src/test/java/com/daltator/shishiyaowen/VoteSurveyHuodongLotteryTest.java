/*
 * Drives the app's vote, survey, sign-up, work-like and raffle screens under Robolectric: each
 * test opens a screen from a row of the 时政 column or from an OpenHandler route number, then checks
 * the server's answers as shown text, toasts, dialogs and started intents. setUp starts
 * BackendServer as a proxy and the SDKs, and both setUp and tearDown log out, so each test begins
 * as a guest and logs in through AppTestSupport.logIn only when it needs a member. Robolectric
 * records a started screen's intent without running it, so each test reads that intent from the
 * activity's or the application's shadow and builds the next screen itself with
 * AppTestSupport.build. The helpers match text only in views that are shown and on screen,
 * scrolling lists and idling the main looper until it appears.
 */
package com.daltator.shishiyaowen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;


import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.home.MainActivity;
import com.daltator.shishiyaowen.ui.huodong.HuodongDetailActivity;
import com.daltator.shishiyaowen.ui.huodong.HuodongJoinItemDetailActivity;
import com.daltator.shishiyaowen.ui.huodong.HuodongJoinlistTempActivity;
import com.daltator.shishiyaowen.ui.shake.ShakeActivity;
import com.daltator.shishiyaowen.ui.shake.ShakeListActivity;
import com.daltator.shishiyaowen.ui.shake.WebShakeActivity;
import com.daltator.shishiyaowen.ui.survey.SurveyDetailActivity;
import com.daltator.shishiyaowen.ui.survey.SurveyListActivity;
import com.daltator.shishiyaowen.ui.user.UserHuodongActivity;
import com.daltator.shishiyaowen.ui.user.UserLoginActivity;
import com.daltator.shishiyaowen.ui.user.UserWorkActivity;
import com.daltator.shishiyaowen.ui.vote.VoteDetailActivity;
import com.daltator.shishiyaowen.ui.vote.VoteListActivity;
import com.google.android.material.tabs.TabLayout;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Votes, surveys, offline activities and lotteries: opened from the 时政 column's rows and from
 * OpenHandler's routes, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class VoteSurveyHuodongLotteryTest {

    /**
     * The Robolectric application, used to build intents by id and to log out; set again in every
     * setUp.
     */
    private Context app;

    @Before
    public void setUp() {
        BackendServer.startAsProxy();
        app = RuntimeEnvironment.getApplication();
        // A returning user: the app has set up its SDKs since the privacy consent.
        AppTestSupport.startSdks();
        // Logging out before each test as well as after it means no test starts with a member
        // logged in by an earlier one.
        User.logout(app);
    }

    @After
    public void tearDown() {
        User.logout(app);
    }

    @Test
    public void voteFromTheColumnGivesAChanceThatAShakeDraws() throws Exception {
        AppTestSupport.logIn(10002, "李老师", "13800000002");
        // tapColumnRow returns the intent the column row started, and build turns it into the
        // detail screen.
        VoteDetailActivity vote = AppTestSupport.build(VoteDetailActivity.class, tapColumnRow("投票｜您最关注的民生实事"));
        final TextView total = (TextView) vote.findViewById(R.id.vote_total);
        // Options arrive from the server after the screen is built, so the test waits for at least
        // three before touching them.
        ViewGroup items = waitForChildren(vote, R.id.vote_items, 3);
        ((CompoundButton) items.getChildAt(0)).setChecked(true);
        ((CompoundButton) items.getChildAt(1)).setChecked(true);
        // Checking option 1 unchecked option 0, so exactly one option, index 1, is sent with the
        // vote.
        assertFalse("a single-choice vote keeps one option", ((CompoundButton) items.getChildAt(0)).isChecked());
        AppTestSupport.tap(vote.findViewById(R.id.btn_vote));
        // The total is polled because the vote is posted and its result loaded asynchronously;
        // 共26票 and the 34% on option 1 are what the server returns after this vote.
        AppTestSupport.waitForText(total, "共26票");
        assertEquals("公交线路优化  34%", ((TextView) items.getChildAt(1)).getText().toString());
        // Once voted, the button stays disabled so this screen cannot send a second vote.
        assertFalse(vote.findViewById(R.id.btn_vote).isEnabled());

        // The vote's raffle gives a chance; its dialog leads to the shake screen.
        Dialog chance = waitForDialog();
        // Tapping ok in the chance dialog starts the shake screen, which is only recorded on the
        // vote activity's shadow.
        AppTestSupport.tap(chance.findViewById(R.id.ok));
        Intent shakeIntent = shadowOf(vote).getNextStartedActivity();
        assertEquals(ShakeActivity.class.getName(), shakeIntent.getComponent().getClassName());
        // The controller stops after create so an accelerometer can be added before start and
        // resume; ShadowSensorManager hands out only sensors added this way, so a lookup during
        // those steps finds it.
        ActivityController<ShakeActivity> controller = Robolectric.buildActivity(ShakeActivity.class, shakeIntent).create();
        ShadowSensorManager sensors = shadowOf((SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        ShakeActivity shake = controller.start().resume().visible().get();
        // The one chance won by the vote is shown before any shake.
        AppTestSupport.waitForText((TextView) shake.findViewById(R.id.shake_times), "剩余抽奖次数：1");
        // One event with x = 25 and z = 9.8 has a magnitude of about 26.9 m/s², far above the 9.8
        // of a phone at rest; the draw it triggers spends the chance, taking the count from 1 to
        // 0.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{25f, 0f, 9.8f}).build());
        AppTestSupport.waitForText((TextView) shake.findViewById(R.id.shake_result), "恭喜您抽中：新年台历");
        AppTestSupport.waitForText((TextView) shake.findViewById(R.id.shake_times), "剩余抽奖次数：0");
    }

    @Test
    public void aVoteCountsOncePerMemberAndAGuestIsSentToLogin() throws Exception {
        // The same intent for vote 8102 is reused for the guest, the member and the reopened
        // screen, so all three show one vote.
        Intent intent = new Intent(app, VoteDetailActivity.class).putExtra("id", 8102);
        VoteDetailActivity guest = AppTestSupport.build(VoteDetailActivity.class, intent);
        ((CompoundButton) waitForChildren(guest, R.id.vote_items, 3).getChildAt(0)).setChecked(true);
        AppTestSupport.tap(guest.findViewById(R.id.btn_vote));
        // A guest's tap starts the login screen instead of sending the vote.
        assertEquals(UserLoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        AppTestSupport.logIn(10001, "读者小王", "13800000001");
        VoteDetailActivity first = AppTestSupport.build(VoteDetailActivity.class, intent);
        ViewGroup items = waitForChildren(first, R.id.vote_items, 3);
        // All three options are checked to go past the limit of two, which the next tap refuses
        // with a toast.
        for (int i = 0; i < 3; i++) {
            ((CompoundButton) items.getChildAt(i)).setChecked(true);
        }
        AppTestSupport.tap(first.findViewById(R.id.btn_vote));
        assertEquals("最多可选2项", ShadowToast.getTextOfLatestToast());
        ((CompoundButton) items.getChildAt(2)).setChecked(false);
        AppTestSupport.tap(first.findViewById(R.id.btn_vote));
        AppTestSupport.waitForText((TextView) first.findViewById(R.id.vote_total), "共12票");

        // Opened again, the vote shows the member's vote counted and takes no second one.
        VoteDetailActivity again = AppTestSupport.build(VoteDetailActivity.class, intent);
        // A fresh screen loads the member's vote from the server: the button reads 已投票 and the
        // total is still 12, so the second visit added nothing.
        AppTestSupport.waitForText((TextView) again.findViewById(R.id.btn_vote), "已投票");
        assertEquals("共12票", ((TextView) again.findViewById(R.id.vote_total)).getText().toString());
    }

    @Test
    public void surveyFromTheColumnRefusesAnEmptyRequiredAnswerThenSubmits() throws Exception {
        AppTestSupport.logIn(10001, "读者小王", "13800000001");
        SurveyDetailActivity survey = AppTestSupport.build(SurveyDetailActivity.class, tapColumnRow("问卷｜市民出行方式调查"));
        TextView info = (TextView) survey.findViewById(R.id.survey_info);
        // The info line is read only after the subjects and its text have loaded, so joined holds
        // the figure from before this submission.
        waitForChildren(survey, R.id.survey_subjects, 8);
        AppTestSupport.waitForText(info, null);
        String joined = info.getText().toString();
        // Submitting with nothing answered is refused at the first required subject, with a toast.
        AppTestSupport.tap(survey.findViewById(R.id.btn_submit));
        assertEquals("第1题为必答题", ShadowToast.getTextOfLatestToast());

        ViewGroup subjects = (ViewGroup) survey.findViewById(R.id.survey_subjects);
        ((CompoundButton) ((ViewGroup) subjects.getChildAt(1)).getChildAt(1)).setChecked(true);
        ((CompoundButton) ((ViewGroup) subjects.getChildAt(3)).getChildAt(0)).setChecked(true);
        ((TextView) ((ViewGroup) subjects.getChildAt(7)).getChildAt(0)).setText("多开夜班车");
        AppTestSupport.tap(survey.findViewById(R.id.btn_submit));
        AppTestSupport.waitForText((TextView) survey.findViewById(R.id.btn_submit), "已提交");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        waitForDialog();

        // Survey 8201 is opened again by id to read its info line as the server now gives it.
        SurveyDetailActivity again = AppTestSupport.build(SurveyDetailActivity.class, new Intent(app, SurveyDetailActivity.class).putExtra("id", 8201));
        AppTestSupport.waitForText((TextView) again.findViewById(R.id.survey_info), null);
        // The info must differ from joined, showing the server counted the submission.
        assertFalse(joined.equals(((TextView) again.findViewById(R.id.survey_info)).getText().toString()));
    }

    @Test
    public void signUpFromTheColumnShowsTheRaffleDialogAndListsTheActivity() throws Exception {
        AppTestSupport.logIn(10001, "读者小王", "13800000001");
        HuodongDetailActivity detail = AppTestSupport.build(HuodongDetailActivity.class, tapColumnRow("活动｜冬季健步走报名开始"));
        AppTestSupport.waitForText((TextView) detail.findViewById(R.id.huodong_title), "冬季健步走");
        AppTestSupport.tap(detail.findViewById(R.id.btn_signup));
        // The sign-up form is prefilled with the logged-in member's phone, the number given to
        // logIn.
        assertEquals("13800000001", ((TextView) detail.findViewById(R.id.et_phone)).getText().toString());
        AppTestSupport.tap(detail.findViewById(R.id.btn_signup_submit));
        Dialog dialog = waitForDialog();
        assertEquals("报名成功，恭喜您获得一次抽奖机会", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        AppTestSupport.tap(dialog.findViewById(R.id.ok));
        assertEquals(ShakeActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // Rebuilt from the same intent, the form can be sent again, but the server refuses the
        // repeat with a toast.
        HuodongDetailActivity again = AppTestSupport.build(HuodongDetailActivity.class, detail.getIntent());
        AppTestSupport.waitForText((TextView) again.findViewById(R.id.huodong_title), "冬季健步走");
        AppTestSupport.tap(again.findViewById(R.id.btn_signup));
        AppTestSupport.tap(again.findViewById(R.id.btn_signup_submit));
        AppTestSupport.waitForToast("您已报名，请勿重复报名");

        // Route 2 of OpenHandler opens the member's own activities, where the new sign-up and an
        // earlier one both appear.
        OpenHandler.openFindItemActivity(detail, 2);
        UserHuodongActivity mine = AppTestSupport.build(UserHuodongActivity.class, shadowOf(detail).getNextStartedActivity());
        waitForShown(mine, "冬季健步走");
        waitForShown(mine, "秋季读书会");
        // The member's works include 一家三口走苏堤, which the join list in
        // joinListOpensAWorkThatTakesOneLikePerMember leaves out as under review.
        AppTestSupport.tap(mine.findViewById(R.id.huodong_mywork));
        UserWorkActivity works = AppTestSupport.build(UserWorkActivity.class, shadowOf(mine).getNextStartedActivity());
        waitForShown(works, "一家三口走苏堤");
    }

    @Test
    public void joinListOpensAWorkThatTakesOneLikePerMember() throws Exception {
        AppTestSupport.logIn(10002, "李老师", "13800000002");
        HuodongDetailActivity detail = AppTestSupport.build(HuodongDetailActivity.class,
                new Intent(app, HuodongDetailActivity.class).putExtra("activityId", 8301));
        AppTestSupport.waitForText((TextView) detail.findViewById(R.id.huodong_title), "冬季健步走");
        AppTestSupport.tap(detail.findViewById(R.id.btn_joinlist));
        HuodongJoinlistTempActivity list = AppTestSupport.build(HuodongJoinlistTempActivity.class, shadowOf(detail).getNextStartedActivity());
        tapRow(list, "湖滨夜跑");
        // A work under review is not matched anywhere in the shown list.
        assertTrue("a work under review is not listed", shownText(list, "一家三口走苏堤") == null);
        HuodongJoinItemDetailActivity work = AppTestSupport.build(HuodongJoinItemDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        TextView count = (TextView) work.findViewById(R.id.join_top_count);
        // Each like adds one: 30 before, 31 after this member's tap.
        AppTestSupport.waitForText(count, "30人点赞");
        AppTestSupport.tap(work.findViewById(R.id.btn_top));
        AppTestSupport.waitForText(count, "31人点赞");

        // A fresh screen shows the like kept by the server, and a second tap by the same member is
        // refused with a toast.
        HuodongJoinItemDetailActivity again = AppTestSupport.build(HuodongJoinItemDetailActivity.class, work.getIntent());
        AppTestSupport.waitForText((TextView) again.findViewById(R.id.join_top_count), "31人点赞");
        AppTestSupport.tap(again.findViewById(R.id.btn_top));
        AppTestSupport.waitForToast("您已经点过赞了");
    }

    @Test
    public void voteAndSurveyListsOpenTheirDetails() throws Exception {
        // A bare Activity is enough as host, since OpenHandler only starts the list screens from
        // it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OpenHandler.openFindItemActivity(host, 8);
        VoteListActivity votes = AppTestSupport.build(VoteListActivity.class, shadowOf(host).getNextStartedActivity());
        waitForShown(votes, "年度十大新闻评选");
        tapRow(votes, "春节活动方案征集");
        Intent voteIntent = shadowOf(votes).getNextStartedActivity();
        // The row passes its vote's id as the int extra id, 8104 here; 0 would mean the extra is
        // missing.
        assertEquals(8104, voteIntent.getIntExtra("id", 0));
        VoteDetailActivity notStarted = AppTestSupport.build(VoteDetailActivity.class, voteIntent);
        // A vote that has not opened shows 投票未开放 on its button.
        AppTestSupport.waitForText((TextView) notStarted.findViewById(R.id.btn_vote), "投票未开放");

        OpenHandler.openFindItemActivity(host, 9);
        SurveyListActivity surveys = AppTestSupport.build(SurveyListActivity.class, shadowOf(host).getNextStartedActivity());
        waitForShown(surveys, "正在进行");
        waitForShown(surveys, "即将开始");
        tapRow(surveys, "新闻知识答题");
        SurveyDetailActivity ended = AppTestSupport.build(SurveyDetailActivity.class, shadowOf(surveys).getNextStartedActivity());
        // An ended survey shows 问卷已结束 on its submit button.
        AppTestSupport.waitForText((TextView) ended.findViewById(R.id.btn_submit), "问卷已结束");
    }

    @Test
    public void raffleListOpensTheWebRaffleWhoseFreeDrawWinsNothing() throws Exception {
        AppTestSupport.logIn(10002, "李老师", "13800000002");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Route 3 opens the raffle list; its 幸运大转盘 row starts the web raffle, recorded on the
        // application's shadow.
        OpenHandler.openFindItemActivity(host, 3);
        ShakeListActivity list = AppTestSupport.build(ShakeListActivity.class, shadowOf(host).getNextStartedActivity());
        tapRow(list, "幸运大转盘");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebShakeActivity.class.getName(), intent.getComponent().getClassName());
        WebShakeActivity web = AppTestSupport.build(WebShakeActivity.class, intent);
        TextView result = (TextView) web.findViewById(R.id.shake_result);
        AppTestSupport.waitForText((TextView) web.findViewById(R.id.shake_times), "剩余抽奖次数：1");
        // The free draw uses the one chance and wins nothing; the second draw finds no chance
        // left.
        AppTestSupport.tap(web.findViewById(R.id.btn_draw));
        AppTestSupport.waitForText(result, "很遗憾，没有中奖");
        AppTestSupport.tap(web.findViewById(R.id.btn_draw));
        AppTestSupport.waitForText(result, "您的抽奖次数已用完");
    }

    @Test
    public void aGuestTappingALotteryRowIsSentToLogin() throws Exception {
        // As a guest, since setUp logged out, the lottery row starts the login screen instead of
        // the raffle.
        Intent next = tapColumnRow("抽奖｜新年好礼摇一摇");
        assertEquals(UserLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    // ---------------- helpers ----------------

    /** Taps the list row showing text, found again after the pause in case a page arrived and redrew the list. */
    private static void tapRow(Activity activity, String text) throws Exception {
        // settle pauses 350 ms before the lookup; row maps the found text view to its list row so
        // the tap lands on the row.
        AppTestSupport.settle(350);
        AppTestSupport.tap(AppTestSupport.row(waitForShown(activity, text)));
    }

    /** Starts the main screen, opens the 时政 column, scrolls to the row and taps it; returns what it started. */
    private Intent tapColumnRow(final String title) throws Exception {
        // setup runs create, start, resume and visible, so the tabs and lists are laid out and can
        // be polled.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final TabLayout columns = (TabLayout) main.findViewById(R.id.column_tab_layout);
        // The columns come from the cache, then from the server, which may reset the tab shown.
        AppTestSupport.waitUntil(title, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int i = 0; i < columns.getTabCount(); i++) {
                    // contentEquals compares with the tab's CharSequence text, which need not be a
                    // String; a tab already selected is not selected again.
                    if ("时政".contentEquals(columns.getTabAt(i).getText()) && !columns.getTabAt(i).isSelected()) {
                        columns.getTabAt(i).select();
                    }
                }
                if (shownText(main, title) != null) {
                    return true;
                }
                AppTestSupport.scrollLists(main.getWindow().getDecorView());
                drawFrame(main);
                return false;
            }
        });
        tapRow(main, title);
        Intent next = shadowOf(main).getNextStartedActivity();
        // A row that starts its screen through a context other than the main activity is recorded
        // on the application's shadow, so that is asked when the activity has no next intent.
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The shown text view with this text, scrolling the shown lists down until it comes into view. */
    private static TextView waitForShown(final Activity activity, final String text) throws Exception {
        // The anonymous Callable can capture only effectively final locals, so it hands the found
        // view back through this one-element array.
        final TextView[] found = new TextView[1];
        AppTestSupport.waitUntil(text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                found[0] = shownText(activity, text);
                if (found[0] == null) {
                    // Scrolling only when nothing is found keeps a found view in place for the
                    // caller.
                    AppTestSupport.scrollLists(activity.getWindow().getDecorView());
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    private static TextView shownText(Activity activity, String text) {
        // The search starts from the decor view, so any text view in the window counts.
        return find(activity.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first in child order, first match wins; a view counts only if it and its parents are
     * visible (isShown) and part of it lies on screen (getGlobalVisibleRect), so rows scrolled out
     * of a list are skipped.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())
                && view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView t = find(((ViewGroup) view).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        // null when nothing under view matches; callers poll and scroll until it is not.
        return null;
    }

    /** Lets animations run a frame on: the column pager slides to a tab it is drawn to. */
    private static void drawFrame(Activity activity) {
        // Idling the main looper 300 ms runs posted work and animation steps due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View decor = activity.getWindow().getDecorView();
        // Math.max(1, …) keeps the bitmap at least 1×1, because Bitmap.createBitmap rejects a zero
        // width or height, as a decor has before its first layout.
        decor.draw(new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888)));
    }

    /**
     * The group is looked up once, before polling, so a view with this id must exist when the
     * activity is built; the wait passes once it has at least count children.
     */
    private static ViewGroup waitForChildren(Activity activity, int id, final int count) throws Exception {
        final ViewGroup group = (ViewGroup) activity.findViewById(id);
        AppTestSupport.waitUntil(count + " children", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return group.getChildCount() >= count;
            }
        });
        return group;
    }

    private static Dialog waitForDialog() throws Exception {
        AppTestSupport.waitUntil("dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                // Requiring a dialog_message view tells the app's message dialogs from any other
                // dialog shown last.
                return d != null && d.isShowing() && d.findViewById(R.id.dialog_message) != null;
            }
        });
        return ShadowDialog.getLatestDialog();
    }
}
