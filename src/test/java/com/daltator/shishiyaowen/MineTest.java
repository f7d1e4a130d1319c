package com.daltator.shishiyaowen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.SharedUser;
import com.daltator.shishiyaowen.bean.ThirdPlatform;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.event.LoginEvent;
import com.daltator.shishiyaowen.listener.CallBack;
import com.daltator.shishiyaowen.ui.web.WebActivity;
import com.daltator.shishiyaowen.ui.baoliao.activity.NewBaoliaoMainListActivity;
import com.daltator.shishiyaowen.ui.capture.activity.CaptureActivity;
import com.daltator.shishiyaowen.ui.collect.MineCollectActivity;
import com.daltator.shishiyaowen.ui.history.HistoryActivity;
import com.daltator.shishiyaowen.ui.home.MainActivity;
import com.daltator.shishiyaowen.ui.hotActivity.HotEventsActivity;
import com.daltator.shishiyaowen.ui.medicalcircle.MineMyarticleActivity;
import com.daltator.shishiyaowen.ui.subcribe_horn.activitys.MySubMediaActivity;
import com.daltator.shishiyaowen.ui.user.HotActivity;
import com.daltator.shishiyaowen.ui.user.LookCoverActivity;
import com.daltator.shishiyaowen.ui.user.MyLotteryRecordActivity;
import com.daltator.shishiyaowen.ui.user.UserAboutUsActivity;
import com.daltator.shishiyaowen.ui.user.UserAppointActivity;
import com.daltator.shishiyaowen.ui.user.UserBindPhoneActivity;
import com.daltator.shishiyaowen.ui.user.UserCommentActivity;
import com.daltator.shishiyaowen.ui.user.UserFeedbackActivity;
import com.daltator.shishiyaowen.ui.user.UserForgetPwdActivity;
import com.daltator.shishiyaowen.ui.user.UserInfoActivity;
import com.daltator.shishiyaowen.ui.user.UserIntegralActivity;
import com.daltator.shishiyaowen.ui.user.UserLoginActivity;
import com.daltator.shishiyaowen.ui.user.UserMessageActivity;
import com.daltator.shishiyaowen.ui.user.UserModifyPhoneActivity;
import com.daltator.shishiyaowen.ui.user.UserSettingActivity;
import com.daltator.shishiyaowen.ui.user.UserSettingPswActivity;
import com.daltator.shishiyaowen.ui.user.bean.ThirdPlatformUser;
import com.daltator.shishiyaowen.view.UserBookInDialog;
import com.google.android.material.tabs.TabLayout;

import backend.BackendServer;
import cn.jpush.android.api.JPushInterface;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 我的: the Mine page as guest and member, logging in and out, the profile and the settings,
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Before
    public void setUp() {
        BackendServer.startAsProxy();
        User.getInstance().clearUserInfo();
    }

    @Test
    public void smsCodeLoginFromTheMineTabRegistersAndShowsTheMember() throws Exception {
        ActivityController<MainActivity> main = mine();
        assertTrue(texts(main.get()).contains("立即登录"));
        // A guest is sent to log in from the entries that need a member.
        for (int entry : new int[]{R.id.myCollect, R.id.ll_mine_comment, R.id.ll_user_message, R.id.rl_myarticle,
                R.id.rl_suggest_reply, R.id.useravatar}) {
            click(main.get(), entry);
            assertEquals(UserLoginActivity.class.getName(),
                    shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        }
        UserLoginActivity login = open(main.get(), R.id.loginText, UserLoginActivity.class).get();
        LoginEvents events = new LoginEvents();
        EventBus.getDefault().register(events);

        String phone = "13900001101";
        type(login, R.id.tv_phone_num, phone);
        final TextView getCode = (TextView) login.findViewById(R.id.tv_get_code);
        getCode.performClick();
        assertEquals("(60)秒后重新获取", getCode.getText().toString());
        assertFalse(getCode.isClickable());
        String code = waitForCode(phone);

        type(login, R.id.tv_phone_code, "000000".equals(code) ? "111111" : "000000");
        ((CheckBox) login.findViewById(R.id.userregist_agreeornot)).setChecked(true);
        click(login, R.id.btn_login);
        waitToast("验证码错误或已失效");
        assertFalse(login.isFinishing());

        type(login, R.id.tv_phone_code, code);
        ((CheckBox) login.findViewById(R.id.userregist_agreeornot)).setChecked(false);
        click(login, R.id.btn_login);
        assertEquals("请勾选用户协议和隐私政策", ShadowToast.getTextOfLatestToast());

        ((CheckBox) login.findViewById(R.id.userregist_agreeornot)).setChecked(true);
        click(login, R.id.btn_login);
        waitFinished(login);
        EventBus.getDefault().unregister(events);

        User saved = new SharedUser(RuntimeEnvironment.getApplication()).readUserInfo();
        assertEquals(phone, saved.getPhone());
        assertEquals(String.valueOf(saved.getUserId()), JPushInterface.getAlias());
        assertEquals(LoginEvent.LOGIN, events.states.get(0).intValue());
        assertEquals(UserLoginActivity.LOGIN_SUCCESS,
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
        main.pause().resume();
        assertTrue(texts(main.get()).contains("用户1101"));
    }

    @Test
    public void passwordLoginThenLogoutFromSettingsBringsBackTheGuestPage() throws Exception {
        ActivityController<MainActivity> main = mine();
        UserLoginActivity login = open(main.get(), R.id.loginText, UserLoginActivity.class).get();
        click(login, R.id.tv_change_login_way);
        assertEquals(View.GONE, login.findViewById(R.id.tv_get_code).getVisibility());
        type(login, R.id.tv_phone_num, "13800000011");
        type(login, R.id.tv_phone_code, "zhou000");
        ((CheckBox) login.findViewById(R.id.userregist_agreeornot)).setChecked(true);
        click(login, R.id.btn_login);
        waitToast("手机号或密码错误");
        type(login, R.id.tv_phone_code, "zhou123");
        click(login, R.id.btn_login);
        waitFinished(login);
        main.pause().resume();
        assertTrue(texts(main.get()).contains("周明"));

        UserSettingActivity settings = open(main.get(), R.id.rl_mysetting, UserSettingActivity.class).get();
        click(settings, R.id.logout_button);
        assertTrue(settings.isFinishing());
        assertFalse(User.isAlreadyLogined());
        assertEquals(null, new SharedUser(RuntimeEnvironment.getApplication()).readUserInfo());
        main.pause().resume();
        assertTrue(texts(main.get()).contains("立即登录"));
    }

    @Test
    public void aMembersPageShowsTheUnreadDotAndEveryEntryOpensItsScreen() throws Exception {
        login("13800000013", "zheng13");
        ActivityController<MainActivity> main = mine();
        final MainActivity page = main.get();
        assertTrue(texts(page).contains("郑强"));
        AppTestSupport.waitUntil("unread dot", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.findViewById(R.id.ic_new_message).getVisibility() == View.VISIBLE;
            }
        });
        int[] entries = {R.id.myCollect, R.id.historyRecord, R.id.ll_mine_comment, R.id.ll_user_message,
                R.id.ll_my_subscription, R.id.myintegral, R.id.myappointment, R.id.mylotteryrecord, R.id.rl_myarticle,
                R.id.rl_new, R.id.rl_look, R.id.rl_24hot, R.id.rl_hotActivity, R.id.myscan, R.id.rl_suggest_reply,
                R.id.rl_mysetting, R.id.aboutus, R.id.loginText};
        Class<?>[] screens = {MineCollectActivity.class, HistoryActivity.class, UserCommentActivity.class,
                UserMessageActivity.class, MySubMediaActivity.class, UserIntegralActivity.class, UserAppointActivity.class,
                MyLotteryRecordActivity.class, MineMyarticleActivity.class, NewBaoliaoMainListActivity.class,
                LookCoverActivity.class, HotActivity.class, HotEventsActivity.class, CaptureActivity.class,
                UserFeedbackActivity.class, UserSettingActivity.class, UserAboutUsActivity.class, UserInfoActivity.class};
        for (int i = 0; i < entries.length; i++) {
            assertTrue(screens[i].getSimpleName() + " entry shown", page.findViewById(entries[i]).isShown());
            click(page, entries[i]);
            Intent next = shadowOf(page).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            if (entries[i] == R.id.historyRecord) {
                assertTrue(next.getBooleanExtra("isHistory", false));
            }
        }
        // Opening the messages marks them read: the dot goes once the page asks again.
        TabLayout tabs = (TabLayout) page.findViewById(R.id.main_tab_layout);
        tabs.getTabAt(0).select();
        tabs.getTabAt(4).select();
        AppTestSupport.waitUntil("dot gone", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.findViewById(R.id.ic_new_message).getVisibility() == View.GONE;
            }
        });
    }

    @Test
    public void signingInGivesTheDaysPointsOnce() throws Exception {
        login("13800000013", "zheng13");
        final MainActivity page = mine().get();
        int signs = requests("/amc/client/sign?");
        click(page, R.id.tv_sing_in);
        AppTestSupport.waitUntil("sign-in dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof UserBookInDialog && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppTestSupport.visibleTexts(dialog.getWindow().getDecorView()).contains("+5积分"));
        assertEquals(signs + 1, requests("/amc/client/sign?"));
        dialog.dismiss();

        // Today is signed now: a second tap asks for the month's sign-ins and sends no sign-in.
        int asks = requests("/amc/client/getSigntime?");
        click(page, R.id.tv_sing_in);
        AppTestSupport.waitUntil("month asked", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return requests("/amc/client/getSigntime?") > 0 && page.findViewById(R.id.tv_sing_in).isClickable();
            }
        });
        AppTestSupport.settle(300);
        assertTrue(requests("/amc/client/getSigntime?") > asks);
        assertEquals(signs + 1, requests("/amc/client/sign?"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theAgreementGatesThirdPartyLoginAndItsLinksOpenThePolicies() throws Exception {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        click(login, R.id.qq_login);
        assertEquals("请勾选用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        TextView policies = (TextView) login.findViewById(R.id.tv_xieyi);
        Spanned text = (Spanned) policies.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String[] urls = {"http://docs.example/private/private.html", "http://docs.example/private/privacyAgreement.html"};
        for (int i = 0; i < links.length; i++) {
            links[i].onClick(policies);
            Intent web = shadowOf(login).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(urls[i], web.getDataString());
        }
    }

    @Test
    public void qqLoginOpensAKnownAccountAndBindsAPhoneToANewOne() throws Exception {
        try {
            System.setProperty(Tencent.TOKEN_PROPERTY, "qq-token");
            System.setProperty(Tencent.OPENID_PROPERTY, "qq-openid-10014");
            UserLoginActivity login = agreed(Robolectric.buildActivity(UserLoginActivity.class).setup().get());
            click(login, R.id.qq_login);
            waitFinished(login);
            assertEquals("QQ读者", User.getInstance().getUsername());
            assertTrue(new SharedUser(RuntimeEnvironment.getApplication()).readUserInfo().isThirdPartyUser());

            User.getInstance().clearUserInfo();
            System.setProperty(Tencent.OPENID_PROPERTY, "qq-openid-new-1102");
            System.setProperty(UserInfo.NICKNAME_PROPERTY, "新QQ");
            login = agreed(Robolectric.buildActivity(UserLoginActivity.class).setup().get());
            click(login, R.id.qq_login);
            waitFinished(login);
            Intent next = shadowOf(login).getNextStartedActivity();
            assertEquals("qq-openid-new-1102", ((ThirdPlatformUser) next.getSerializableExtra("thirdplatform")).getOpenid());
            UserBindPhoneActivity bind = started(login, UserBindPhoneActivity.class, next).get();
            type(bind, R.id.bind_phone, "13900001102");
            click(bind, R.id.tv_getphonecode);
            type(bind, R.id.phonecode, waitForCode("13900001102"));
            ((CheckBox) bind.findViewById(R.id.radio)).setChecked(true);
            click(bind, R.id.btn_bind);
            waitFinished(bind);
            User member = new SharedUser(RuntimeEnvironment.getApplication()).readUserInfo();
            assertEquals("13900001102", member.getPhone());
            assertEquals("新QQ", member.getUsername());
            assertEquals(ThirdPlatform.PlatformType.QQ, member.getBindThirdPlatforms().get(0).getPlatformType());
        } finally {
            System.clearProperty(Tencent.TOKEN_PROPERTY);
            System.clearProperty(Tencent.OPENID_PROPERTY);
            System.clearProperty(UserInfo.NICKNAME_PROPERTY);
        }
    }

    @Test
    public void aForgottenPasswordIsResetBySmsCode() throws Exception {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        UserForgetPwdActivity reset = open(login, R.id.tv_reset_pwd, UserForgetPwdActivity.class).get();
        type(reset, R.id.et_phone, "13800000016");
        click(reset, R.id.tv_get_code);
        type(reset, R.id.et_code, waitForCode("13800000016"));
        type(reset, R.id.et_new_pwd, "new1616");
        type(reset, R.id.et_new_pwd2, "new1616x");
        click(reset, R.id.btn_submit);
        assertEquals("输入的两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.et_new_pwd2, "new1616");
        click(reset, R.id.btn_submit);
        waitFinished(reset);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertFalse(JsonParser.isSuccess(memberLogin("13800000016", "bye1616")));
        assertTrue(JsonParser.isSuccess(memberLogin("13800000016", "new1616")));
    }

    @Test
    public void settingAPasswordAndChangingThePhoneWorkWithTheirExtras() throws Exception {
        Reply sent = new Reply();
        Api.getAuthCode("13900001105", "", sent);
        sent.await();
        Intent extras = new Intent(RuntimeEnvironment.getApplication(), UserSettingPswActivity.class)
                .putExtra("nickname", "微信读者").putExtra("gender", 1).putExtra("mobilephone", "13900001105")
                .putExtra("authCode", BackendServer.authCodeFor("13900001105")).putExtra("openid", "wx-openid-1105")
                .putExtra("headerimg", "").putExtra("platformFlag", ThirdPlatform.PlatformType.WeiXin.value());
        UserSettingPswActivity password = Robolectric.buildActivity(UserSettingPswActivity.class, extras).setup().get();
        type(password, R.id.et_set_pwd, "wx1105");
        type(password, R.id.pwdconfirm, "wx1105");
        click(password, R.id.btn_submit);
        waitFinished(password);
        assertTrue(User.getInstance().isWXLogin());
        assertTrue(JsonParser.isSuccess(memberLogin("13900001105", "wx1105")));

        ActivityController<UserModifyPhoneActivity> phone = Robolectric.buildActivity(UserModifyPhoneActivity.class).setup();
        type(phone.get(), R.id.input_phone, "13900001106");
        click(phone.get(), R.id.send_code);
        type(phone.get(), R.id.input_code, waitForCode("13900001106"));
        click(phone.get(), R.id.complete);
        waitFinished(phone.get());
        assertTrue(shadowOf(phone.get()).getResultIntent().getBooleanExtra("isBindSuc", false));
        assertEquals("13900001106", new SharedUser(RuntimeEnvironment.getApplication()).readUserInfo().getPhone());
        assertTrue(JsonParser.isSuccess(memberLogin("13900001106", "wx1105")));
    }

    // ---------------- helpers ----------------

    /** Records the login events the app posts. */
    public static class LoginEvents {
        final List<Integer> states = new ArrayList<Integer>();

        @Subscribe
        public void onEvent(LoginEvent event) {
            states.add(event.state);
        }
    }

    /** The main screen on its 我的 tab. */
    private static ActivityController<MainActivity> mine() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((TabLayout) main.get().findViewById(R.id.main_tab_layout)).getTabAt(4).select();
        AppTestSupport.settle(800);
        return main;
    }

    /** Logs in by password as UserLoginActivity does: parse the member, mark it logged in, store it. */
    private static void login(String phone, String password) throws Exception {
        User user = JsonParser.memberLogin(memberLogin(phone, password));
        user.setIsLogined(true);
        new SharedUser(RuntimeEnvironment.getApplication()).writeUserInfo(user);
    }

    /** The stand-in's reply to a password login (what it holds for the member). */
    private static String memberLogin(String phone, String password) throws Exception {
        Reply reply = new Reply();
        Api.memberLogin(phone, password, reply);
        return reply.await();
    }

    /** A request's reply, delivered on the main thread. */
    static class Reply extends CallBack<String> {
        private String body;

        @Override
        public void onSuccess(String result) {
            body = result;
        }

        String await() throws Exception {
            AppTestSupport.waitUntil("reply", new java.util.concurrent.Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return body != null;
                }
            });
            return body;
        }
    }

    /** How many requests the stand-in has had whose host and path end with the given text. */
    private static int requests(String pathAndQuestionMark) {
        int n = 0;
        for (String request : BackendServer.requests()) {
            if (request.contains(pathAndQuestionMark)) {
                n++;
            }
        }
        return n;
    }

    private static UserLoginActivity agreed(UserLoginActivity login) {
        ((CheckBox) login.findViewById(R.id.userregist_agreeornot)).setChecked(true);
        return login;
    }

    /** Taps the view and builds the activity it starts, which must be of the class given. */
    private static <T extends Activity> ActivityController<T> open(Activity from, int viewId, Class<T> expected)
            throws Exception {
        click(from, viewId);
        return started(from, expected, shadowOf(from).getNextStartedActivity());
    }

    private static <T extends Activity> ActivityController<T> started(Activity from, Class<T> expected, Intent next)
            throws Exception {
        assertNotNull("nothing started, expected " + expected.getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        ActivityController<T> activity = Robolectric.buildActivity(expected, next).setup();
        AppTestSupport.settle(300);
        return activity;
    }

    /**
     * Taps the view as a user would, not faster: xUtils drops a tap that comes within 300 ms of the
     * last one, ButterKnife one in the same main-loop turn.
     */
    private static void click(Activity activity, int id) throws InterruptedException {
        Thread.sleep(350);
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static List<String> texts(Activity activity) {
        return AppTestSupport.visibleTexts(activity.getWindow().getDecorView());
    }

    private static String waitForCode(final String phone) throws Exception {
        AppTestSupport.waitUntil("SMS code for " + phone, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return BackendServer.authCodeFor(phone) != null;
            }
        });
        return BackendServer.authCodeFor(phone);
    }

    private static void waitToast(final String text) throws Exception {
        AppTestSupport.waitUntil("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Waits for the activity to finish, letting the app's short delays (postDelayed) pass. */
    private static void waitFinished(final Activity activity) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!activity.isFinishing()) {
            assertTrue(activity.getClass().getSimpleName() + " finished", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }
}
