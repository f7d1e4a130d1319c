/*
 * Tests the main activity's shell under Robolectric, each test against the test backend started in
 * setUp and ending with a logout: the start-tab question and its stored choice, the location and
 * push prompts' callbacks, the double back press, the update check against the installed version
 * code, parsing of update JSON, the push alias after login, and the points requests sent when tabs
 * open. Robolectric's shadows hold the dialogs, toasts, package info and main looper, so the tests
 * read the latest dialog or toast and idle the looper instead of waiting on a device.
 */
package com.daltator.shishiyaowen;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.widget.EditText;

import com.daltator.shishiyaowen.apiupdate.AppUpdateBean;
import com.daltator.shishiyaowen.apiupdate.AppUpdateParse;
import com.daltator.shishiyaowen.base.App;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.ui.dialog.DialogLocationPermission;
import com.daltator.shishiyaowen.ui.dialog.ShowJPushDialog;
import com.daltator.shishiyaowen.ui.emotionkeyboardview.utils.SharedPreferencedUtils;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.home.MainActivity;
import com.daltator.shishiyaowen.ui.user.UserLoginActivity;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.tools.SPUtils;

import backend.BackendServer;
import cn.jpush.android.api.JPushInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's shell: the start-tab choice, the back key, the update check, push and the
 * points the shell asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    /**
     * The application shared by the logout, the preference and package changes, and the update
     * check.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        BackendServer.startAsProxy();
    }

    @After
    public void logOut() {
        User.logout(app);
    }

    @Test
    public void theChosenStartTabOpensOnTheNextStart() throws Exception {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A first start asks for the start tab in a dialog.
        Dialog choice = ShadowDialog.getLatestDialog();
        assertTrue(choice.isShowing());
        // Ticking the no-tips box before choosing the paper stores the choice, so tab 1 is
        // selected and the dialog closes.
        choice.findViewById(R.id.view_no_tips).performClick();
        choice.findViewById(R.id.tv_paper).performClick();
        assertFalse(choice.isShowing());
        assertEquals(1, ((TabLayout) first.findViewById(R.id.main_tab_layout)).getSelectedTabPosition());

        // The number of dialogs shown so far; if the second start shows none, the count stays the
        // same and tab 1 is selected from the stored choice.
        int shown = ShadowDialog.getShownDialogs().size();
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(1, ((TabLayout) next.findViewById(R.id.main_tab_layout)).getSelectedTabPosition());
        assertEquals("no choice asked again", shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void locationPromptCallsBackTheChoice() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A one-element array, because the anonymous callback can only capture final locals but
        // must report the click.
        final boolean[] confirmed = new boolean[1];
        DialogLocationPermission prompt = new DialogLocationPermission(main, new DialogLocationPermission.DialogLocationCallback() {
            @Override
            public void onCancelClick() {
            }

            @Override
            public void onConfirmClick() {
                confirmed[0] = true;
            }
        });
        prompt.showDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(confirmed[0]);
        assertFalse(prompt.isShowing());
    }

    @Test
    public void secondBackPressWithinTwoSecondsExits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The same event is sent twice without advancing the clock, so the second press falls
        // inside the two-second window.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        // The first press only shows the hint toast and keeps the activity open.
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void aNewerVersionOffersTheDownloadAndTheSameVersionShowsNothing() throws Exception {
        // Presets this flag before launch; updateDialog inspects only the latest dialog, so the
        // offer has to be the last one shown.
        SharedPreferencedUtils.setBoolean(app, "main_version_select_tips", true);
        PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // The installed version code is set below the offered version, so an offer is expected.
        installed.versionCode = 119;
        Robolectric.buildActivity(MainActivity.class).setup();
        // Idling the looper 500 ms lets posted and delayed work from the start run before polling.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        AppTestSupport.waitUntil("update dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return updateDialog() != null;
            }
        });
        AlertDialog offer = updateDialog();
        // Accepting the offer starts the download, whose log line under the AppUpdate tag names
        // the apk from the server's offer.
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle(100);
        assertTrue(ShadowLog.getLogsForTag("AppUpdate").toString()
                .contains("from http://update.example/apk/shishiyaowen-1.2.0.apk"));

        // The same version code as the offer, so no new offer may appear.
        installed.versionCode = 120;
        int before = BackendServer.requests().size();
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        AppTestSupport.waitUntil("update check", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A version.json request after before proves the check ran before the absence of a
                // dialog is judged.
                return BackendServer.requests().subList(before, BackendServer.requests().size()).toString().contains("version.json");
            }
        });
        AppTestSupport.settle(300);
        // The first offer was never dismissed, so it may still be the latest dialog, but no new
        // offer may appear.
        assertTrue(updateDialog() == null || updateDialog() == offer);
    }

    @Test
    public void updateInfoDefaultsWhatTheServerLeavesOut() {
        // Fields the server leaves out get defaults: the download URL becomes empty, and text that
        // is not JSON yields version code 0 rather than an exception.
        AppUpdateBean forced = AppUpdateParse.parseAppUpdateBean("{\"version\":{\"versionCode\":121,\"coerceFlag\":true}}");
        assertTrue(forced.isForceUpdate());
        assertEquals(121, forced.getVersionCode());
        assertEquals("", forced.getDownloadUrl());
        assertEquals(0, AppUpdateParse.parseAppUpdateBean("not json").getVersionCode());
    }

    @Test
    public void loginSetsThePushAliasToTheMember() throws Exception {
        if (SPUtils.getInstance().getBoolean("SP_PRIVACYY")) {
            // With the consent given, the app's start-up thread first sets the device's alias.
            AppTestSupport.waitUntil("start-up", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return App.getInstance().myLocationService != null;
                }
            });
        }
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        // Switches the login mode, then fills the phone and code fields and ticks the agreement
        // before submitting.
        login.findViewById(R.id.tv_change_login_way).performClick();
        ((EditText) login.findViewById(R.id.tv_phone_num)).setText("13800000002");
        ((EditText) login.findViewById(R.id.tv_phone_code)).setText("abc123");
        login.findViewById(R.id.userregist_agreeornot).performClick();
        // The login button's handler, called directly: ButterKnife's click debouncing is static and an
        // earlier test may have left it shut.
        login.onLoginOrRegistClicked(login.findViewById(R.id.btn_login));
        // The alias is set asynchronously after login, to the member id as a string, here 10002.
        AppTestSupport.waitUntil("alias", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "10002".equals(JPushInterface.getAlias());
            }
        });
    }

    @Test
    public void pushPromptHandsTheTapToItsListener() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final boolean[] tapped = new boolean[1];
        OpenHandler.openShowJPushDialog(main, new ShowJPushDialog.OnClickPositiveListener() {
            @Override
            public void onClickPositive() {
                tapped[0] = true;
            }
        });
        // The prompt must be the latest dialog and showing before its button is tapped.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof ShowJPushDialog && prompt.isShowing());
        AppTestSupport.find(prompt.getWindow().getDecorView(), "去开启").performClick();
        assertTrue(tapped[0]);
        // The tap reaches the listener and also closes the prompt.
        assertFalse(prompt.isShowing());
    }

    @Test
    public void openingTheAppThePaperAndTheSpecialsEarnPoints() throws Exception {
        // A member whom no other test takes to these tabs, so today's points are still to earn.
        AppTestSupport.logIn(10017, "陈静", "13800000017");
        // Only requests after this index count, so earlier tests' points requests cannot satisfy
        // the checks.
        final int before = BackendServer.requests().size();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.main_tab_layout);
        // Selecting tabs 1 and 2 should each send its own points request, besides the one sent on
        // opening.
        tabs.getTabAt(1).select();
        tabs.getTabAt(2).select();
        // Each rule is polled on its own, so the order in which the requests arrive does not
        // matter, and memberId=10017 keeps other members' requests out.
        for (final String rule : new String[]{"addScoreByOpenClient", "addScoreByreadEnewspaper", "addScoreByClickProject"}) {
            AppTestSupport.waitUntil(rule, new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    for (String r : BackendServer.requests().subList(before, BackendServer.requests().size())) {
                        if (r.contains("/" + rule) && r.contains("memberId=10017")) {
                            return true;
                        }
                    }
                    return false;
                }
            });
        }
        // The toast shows the points that the server gave.
        AppTestSupport.waitUntil("the paper's points toast", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The toast text carries the points from the server's answer to the paper request.
                return ShadowToast.showedToast("+3积分阅读报纸 +3积分");
            }
        });
    }

    /** The update offer on screen, if any. */
    private static AlertDialog updateDialog() {
        // Returns the latest dialog only if it is a showing AlertDialog whose title begins with
        // the new-version text for 1.2.0, otherwise null, so other dialogs never pass for the
        // offer.
        Dialog latest = ShadowDialog.getLatestDialog();
        if (latest instanceof AlertDialog && latest.isShowing()) {
            CharSequence text = shadowOf(latest).getTitle();
            if (text != null && text.toString().startsWith("发现新版本 1.2.0")) {
                return (AlertDialog) latest;
            }
        }
        return null;
    }
}
