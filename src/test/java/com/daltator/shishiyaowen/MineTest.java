package com.daltator.shishiyaowen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.daltator.shishiyaowen.bean.SharedUser;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.event.LoginEvent;
import com.daltator.shishiyaowen.ui.home.MainActivity;
import com.daltator.shishiyaowen.ui.user.UserLoginActivity;
import com.google.android.material.tabs.TabLayout;

import backend.BackendServer;
import cn.jpush.android.api.JPushInterface;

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
        UserLoginActivity login = open(main.get(), R.id.loginText, UserLoginActivity.class);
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

    /** A member as UserLoginActivity stores one. */
    private static void member(int id, String phone, String nickName) {
        User user = User.getInstance();
        user.setUserId(id);
        user.setPhone(phone);
        user.setUsername(nickName);
        user.setIsLogined(true);
        new SharedUser(RuntimeEnvironment.getApplication()).writeUserInfo(user);
    }

    /** Taps the view and builds the activity it starts, which must be of the class given. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Activity from, int viewId, Class<T> expected) throws Exception {
        from.findViewById(viewId).performClick();
        return started(from, expected);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T started(Activity from, Class<T> expected) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started, expected " + expected.getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, next).setup().get();
        AppTestSupport.settle(300);
        return activity;
    }

    /** Taps the view; queued work runs after (ButterKnife takes one tap per main-loop turn). */
    private static void click(Activity activity, int id) {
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
