/*
 * Robolectric tests for the Mine page and the screens behind it: logging in by SMS code, password,
 * QQ, Weibo and WeChat, the profile, addresses, third-party binding, settings and account removal.
 * A test reaches a screen either through mine and open, which tap a view and build the activity
 * from the intent it started, or by building the activity directly. Members are usually logged in
 * by login, which asks the backend through Api.memberLogin and stores the parsed user without
 * going through the login screen. Outcomes are checked on screen and by logging in again through
 * memberLogin to see what the backend now holds. Reply, waitUntil and waitFinished handle the
 * asynchronous replies and delayed finishes.
 */
package com.daltator.shishiyaowen;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.SharedUser;
import com.daltator.shishiyaowen.bean.ThirdPlatform;
import com.daltator.shishiyaowen.common.ConfigKeep;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.event.LoginEvent;
import com.daltator.shishiyaowen.listener.CallBack;
import com.daltator.shishiyaowen.ui.web.WebActivity;
import com.daltator.shishiyaowen.ui.home.MainActivity;
import com.daltator.shishiyaowen.ui.emotionkeyboardview.utils.SharedPreferencedUtils;
import com.daltator.shishiyaowen.ui.setting.TextSizeSetupDialog;
import com.daltator.shishiyaowen.ui.user.AddUserAddressActivity;
import com.daltator.shishiyaowen.ui.user.MyOrderReadNewsActivity;
import com.daltator.shishiyaowen.ui.user.ThirdPlatformBindActivity;
import com.daltator.shishiyaowen.ui.user.UserAboutUsActivity;
import com.daltator.shishiyaowen.ui.user.UserAddressActivity;
import com.daltator.shishiyaowen.ui.user.UserAddressPickerDialog;
import com.daltator.shishiyaowen.ui.user.UserBindPhoneActivity;
import com.daltator.shishiyaowen.ui.user.UserFeedbackActivity;
import com.daltator.shishiyaowen.ui.user.UserForgetPwdActivity;
import com.daltator.shishiyaowen.ui.user.UserInfoActivity;
import com.daltator.shishiyaowen.ui.user.UserLoginActivity;
import com.daltator.shishiyaowen.ui.user.UserModifyPhoneActivity;
import com.daltator.shishiyaowen.ui.user.UserSettingActivity;
import com.daltator.shishiyaowen.ui.user.UserSettingPswActivity;
import com.daltator.shishiyaowen.ui.user.bean.ThirdPlatformUser;
import com.daltator.shishiyaowen.view.MyChangeAvatarDialog;
import com.daltator.shishiyaowen.view.UserBookInDialog;
import com.daltator.shishiyaowen.wxapi.WXEntryActivity;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import backend.BackendServer;
import cn.jpush.android.api.JPushInterface;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 我的: the Mine page as guest and member, logging in and out, the profile and the settings,
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Before
    @After
    public void loggedOut() {
        BackendServer.startAsProxy();
        User.getInstance().clearUserInfo();
    }

    @Test
    public void smsCodeLoginFromTheMineTabRegistersAndShowsTheMember() throws Exception {
        ActivityController<MainActivity> main = mine();
        // A guest's Mine page offers 立即登录 in place of a name.
        assertTrue(AppTestSupport.visibleTexts(main.get()).contains("立即登录"));
        // A guest is sent to log in from the entries that need a member.
        for (int entry : new int[]{R.id.myCollect, R.id.ll_mine_comment, R.id.ll_user_message, R.id.rl_myarticle,
                R.id.rl_suggest_reply, R.id.useravatar}) {
            // getNextStartedActivity removes the intent it returns, so each pass of the loop sees
            // only the screen its own tap started.
            click(main.get(), entry);
            assertEquals(UserLoginActivity.class.getName(),
                    shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        }
        UserLoginActivity login = open(main.get(), R.id.loginText, UserLoginActivity.class).get();
        LoginEvents events = new LoginEvents();
        // Registered before the login tap, so the LOGIN event posted on success is recorded; it is
        // unregistered once the login screen has finished.
        EventBus.getDefault().register(events);

        String phone = "13900001101";
        type(login, R.id.tv_phone_num, phone);
        final TextView getCode = (TextView) login.findViewById(R.id.tv_get_code);
        // Asking for a code starts a 60-second countdown on the button and makes it unclickable
        // until the countdown ends.
        AppTestSupport.tap(getCode);
        assertEquals("(60)秒后重新获取", getCode.getText().toString());
        assertFalse(getCode.isClickable());
        AppTestSupport.waitForToast("发送成功");
        // authCodeFor reads the code the backend issued to this phone.
        String code = BackendServer.authCodeFor(phone);

        // A code that surely differs from the real one: 000000, or 111111 when the real code
        // happens to be 000000.
        type(login, R.id.tv_phone_code, "000000".equals(code) ? "111111" : "000000");
        ((CheckBox) login.findViewById(R.id.userregist_agreeornot)).setChecked(true);
        click(login, R.id.btn_login);
        AppTestSupport.waitForToast("验证码错误或已失效");

        type(login, R.id.tv_phone_code, code);
        ((CheckBox) login.findViewById(R.id.userregist_agreeornot)).setChecked(false);
        // The agreement box is checked before any request, so the toast is there at once without a
        // wait.
        click(login, R.id.btn_login);
        assertEquals("请勾选用户协议和隐私政策", ShadowToast.getTextOfLatestToast());

        ((CheckBox) login.findViewById(R.id.userregist_agreeornot)).setChecked(true);
        click(login, R.id.btn_login);
        waitFinished(login);
        EventBus.getDefault().unregister(events);

        User saved = new SharedUser(RuntimeEnvironment.getApplication()).readUserInfo();
        assertEquals(phone, saved.getPhone());
        // JPush's alias is set to the member's user id on login.
        assertEquals(String.valueOf(saved.getUserId()), JPushInterface.getAlias());
        assertEquals(LoginEvent.LOGIN, events.states.get(0).intValue());
        // The first broadcast the application sent carries the login success action.
        assertEquals(UserLoginActivity.LOGIN_SUCCESS,
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
        // Pausing and resuming the main screen makes the Mine page read the member again; the
        // expected name carries the phone's last four digits, 1101.
        main.pause().resume();
        assertTrue(AppTestSupport.visibleTexts(main.get()).contains("用户1101"));
    }

    @Test
    public void passwordLoginThenLogoutFromSettingsBringsBackTheGuestPage() throws Exception {
        ActivityController<MainActivity> main = mine();
        UserLoginActivity login = open(main.get(), R.id.loginText, UserLoginActivity.class).get();
        // Switching to password login hides the get-code button; the code field then takes the
        // password.
        click(login, R.id.tv_change_login_way);
        assertEquals(View.GONE, login.findViewById(R.id.tv_get_code).getVisibility());
        type(login, R.id.tv_phone_num, "13800000011");
        type(login, R.id.tv_phone_code, "zhou000");
        ((CheckBox) login.findViewById(R.id.userregist_agreeornot)).setChecked(true);
        click(login, R.id.btn_login);
        // A wrong password is tried first so the error toast is checked before the real login.
        AppTestSupport.waitForToast("手机号或密码错误");
        type(login, R.id.tv_phone_code, "zhou123");
        click(login, R.id.btn_login);
        waitFinished(login);
        main.pause().resume();
        assertTrue(AppTestSupport.visibleTexts(main.get()).contains("周明"));

        UserSettingActivity settings = open(main.get(), R.id.rl_mysetting, UserSettingActivity.class).get();
        // Logout finishes the settings screen, clears the login flag and leaves no member in
        // SharedUser.
        click(settings, R.id.logout_button);
        assertTrue(settings.isFinishing());
        assertFalse(User.isAlreadyLogined());
        assertEquals(null, new SharedUser(RuntimeEnvironment.getApplication()).readUserInfo());
        main.pause().resume();
        assertTrue(AppTestSupport.visibleTexts(main.get()).contains("立即登录"));
    }

    @Test
    public void aMembersPageShowsTheUnreadDotAndEveryEntryOpensItsScreen() throws Exception {
        login("13800000013", "zheng13");
        ActivityController<MainActivity> main = mine();
        final MainActivity page = main.get();
        assertTrue(AppTestSupport.visibleTexts(page).contains("郑强"));
        // The unread dot appears once the page's message request has returned.
        AppTestSupport.waitUntil("unread dot", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.findViewById(R.id.ic_new_message).getVisibility() == View.VISIBLE;
            }
        });
        // entries and screens are parallel arrays: entries[i] must open screens[i], so both need
        // the same length and order.
        int[] entries = {R.id.myCollect, R.id.historyRecord, R.id.ll_mine_comment, R.id.ll_user_message,
                R.id.ll_my_subscription, R.id.myintegral, R.id.myappointment, R.id.mylotteryrecord, R.id.rl_myarticle,
                R.id.rl_new, R.id.rl_look, R.id.rl_24hot, R.id.rl_hotActivity, R.id.myscan, R.id.rl_suggest_reply,
                R.id.rl_mysetting, R.id.aboutus, R.id.loginText};
        String[] screens = {"MineCollectActivity", "HistoryActivity", "UserCommentActivity", "UserMessageActivity",
                "MySubMediaActivity", "UserIntegralActivity", "UserAppointActivity", "MyLotteryRecordActivity",
                "MineMyarticleActivity", "NewBaoliaoMainListActivity", "LookCoverActivity", "HotActivity",
                "HotEventsActivity", "CaptureActivity", "UserFeedbackActivity", "UserSettingActivity",
                "UserAboutUsActivity", "UserInfoActivity"};
        for (int i = 0; i < entries.length; i++) {
            assertTrue(screens[i] + " entry shown", page.findViewById(entries[i]).isShown());
            click(page, entries[i]);
            Intent next = shadowOf(page).getNextStartedActivity();
            // Matched on "." plus the simple name, so a class whose name only ends with the same
            // letters cannot pass.
            assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().endsWith("." + screens[i]));
            if (entries[i] == R.id.historyRecord) {
                // The history entry passes isHistory=true to the screen it opens.
                assertTrue(next.getBooleanExtra("isHistory", false));
            }
        }
        // Opening the messages marks them read: the dot goes once the page asks again.
        TabLayout tabs = (TabLayout) page.findViewById(R.id.main_tab_layout);
        // Switching away and back is needed because selecting the tab that is already selected
        // only counts as a reselect and does not reload the page.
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
        // The count of sign requests before the tap, so the check below is relative to what
        // earlier loads already sent.
        int signs = AppTestSupport.requests("/amc/client/sign?");
        click(page, R.id.tv_sing_in);
        AppTestSupport.waitUntil("sign-in dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both conditions are needed: the latest dialog may be an older one, or may not be
                // showing yet.
                return ShadowDialog.getLatestDialog() instanceof UserBookInDialog && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppTestSupport.visibleTexts(dialog.getWindow().getDecorView()).contains("+5积分"));
        // Exactly one sign request went out for the tap.
        assertEquals(signs + 1, AppTestSupport.requests("/amc/client/sign?"));
        dialog.dismiss();

        // Today is signed now: a second tap asks for the month's sign-ins and sends no sign-in.
        final int asks = AppTestSupport.requests("/amc/client/getSigntime?");
        click(page, R.id.tv_sing_in);
        AppTestSupport.waitUntil("month asked", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Also waits for the button to be clickable again, so the checks below run after
                // that reply has been handled.
                return AppTestSupport.requests("/amc/client/getSigntime?") > asks && page.findViewById(R.id.tv_sing_in).isClickable();
            }
        });
        AppTestSupport.settle(300);
        assertEquals(signs + 1, AppTestSupport.requests("/amc/client/sign?"));
        // The latest dialog is still the one dismissed above: the second tap opened no new sign-in
        // dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void qqLoginNeedsTheAgreementAndOpensAKnownAccountOrBindsAPhoneToANewOne() throws Exception {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        click(login, R.id.qq_login);
        // A fresh login screen has the agreement box unchecked, so QQ login stops at the agreement
        // toast.
        assertEquals("请勾选用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        TextView policies = (TextView) login.findViewById(R.id.tv_xieyi);
        Spanned text = (Spanned) policies.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The agreement text holds two clickable spans; each opens WebActivity with the URL at the
        // same index in urls.
        assertEquals(2, links.length);
        String[] urls = {"http://docs.example/private/private.html", "http://docs.example/private/privacyAgreement.html"};
        for (int i = 0; i < links.length; i++) {
            links[i].onClick(policies);
            Intent web = shadowOf(login).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(urls[i], web.getDataString());
        }
        try {
            // These properties set the token and openid the QQ login receives; qq-openid-10014
            // belongs to a known account, so the login completes.
            System.setProperty(Tencent.TOKEN_PROPERTY, "qq-token");
            System.setProperty(Tencent.OPENID_PROPERTY, "qq-openid-10014");
            agreed(login);
            click(login, R.id.qq_login);
            waitFinished(login);
            assertEquals("QQ读者", User.getInstance().getUsername());
            // A member logged in through QQ is stored as a third-party user.
            assertTrue(new SharedUser(RuntimeEnvironment.getApplication()).readUserInfo().isThirdPartyUser());

            User.getInstance().clearUserInfo();
            // An unknown openid: the login screen finishes and starts UserBindPhoneActivity with
            // the platform account as the thirdplatform extra.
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
            type(bind, R.id.et_inviterInvitationCode, "INV1102");
            ((CheckBox) bind.findViewById(R.id.radio)).setChecked(true);
            click(bind, R.id.btn_bind);
            waitFinished(bind);
            // Exactly one bind request carried the inviter's code INV1102.
            assertEquals(1, AppTestSupport.requests("boundMobilephoneForSynchron", "inviterInvitationCode=INV1102"));
            User member = new SharedUser(RuntimeEnvironment.getApplication()).readUserInfo();
            assertEquals("13900001102", member.getPhone());
            assertEquals("新QQ", member.getUsername());
            // The new member keeps the QQ account as its first bound platform.
            assertEquals(ThirdPlatform.PlatformType.QQ, member.getBindThirdPlatforms().get(0).getPlatformType());
        } finally {
            // All three properties are cleared in finally so a failure cannot carry them into
            // other tests.
            System.clearProperty(Tencent.TOKEN_PROPERTY);
            System.clearProperty(Tencent.OPENID_PROPERTY);
            System.clearProperty(UserInfo.NICKNAME_PROPERTY);
        }
    }

    @Test
    public void aForgottenPasswordIsResetBySmsCode() throws Exception {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        UserForgetPwdActivity reset = open(login, R.id.tv_reset_pwd, UserForgetPwdActivity.class).get();
        type(reset, R.id.et_phone, "13800000017");
        click(reset, R.id.tv_get_code);
        AppTestSupport.waitForToast("发送成功");
        type(reset, R.id.et_code, BackendServer.authCodeFor("13800000017"));
        type(reset, R.id.et_new_pwd, "new1717");
        type(reset, R.id.et_new_pwd2, "new1717x");
        click(reset, R.id.btn_submit);
        // The two passwords are compared on the screen before any request, so the toast is there
        // at once.
        assertEquals("输入的两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.et_new_pwd2, "new1717");
        click(reset, R.id.btn_submit);
        waitFinished(reset);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // The backend now refuses the old password and accepts the new one.
        assertFalse(JsonParser.isSuccess(memberLogin("13800000017", "old1717")));
        assertTrue(JsonParser.isSuccess(memberLogin("13800000017", "new1717")));
    }

    @Test
    public void settingAPasswordAndChangingThePhoneWorkWithTheirExtras() throws Exception {
        Reply sent = new Reply();
        // Asks the backend directly for a code to this phone, so the extras below can carry a
        // valid authCode.
        Api.getAuthCode("13900001105", "", sent);
        sent.await();
        // The extras a third-party member's set-password screen reads; platformFlag marks the
        // account as WeChat.
        Intent extras = new Intent(RuntimeEnvironment.getApplication(), UserSettingPswActivity.class)
                .putExtra("nickname", "微信读者").putExtra("gender", 1).putExtra("mobilephone", "13900001105")
                .putExtra("authCode", BackendServer.authCodeFor("13900001105")).putExtra("openid", "wx-openid-1105")
                .putExtra("headerimg", "").putExtra("platformFlag", ThirdPlatform.PlatformType.WeiXin.value());
        UserSettingPswActivity password = Robolectric.buildActivity(UserSettingPswActivity.class, extras).setup().get();
        type(password, R.id.et_set_pwd, "wx1105");
        type(password, R.id.pwdconfirm, "wx1105");
        click(password, R.id.btn_submit);
        waitFinished(password);
        // With the WeChat platform flag, the saved member counts as a WeChat login.
        assertTrue(User.getInstance().isWXLogin());
        assertTrue(JsonParser.isSuccess(memberLogin("13900001105", "wx1105")));

        // Built without extras: the phone change works on the member now held in User.
        ActivityController<UserModifyPhoneActivity> phone = Robolectric.buildActivity(UserModifyPhoneActivity.class).setup();
        type(phone.get(), R.id.input_phone, "13900001106");
        click(phone.get(), R.id.send_code);
        type(phone.get(), R.id.input_code, waitForCode("13900001106"));
        click(phone.get(), R.id.complete);
        waitFinished(phone.get());
        // The screen finishes with isBindSuc=true in its result intent.
        assertTrue(shadowOf(phone.get()).getResultIntent().getBooleanExtra("isBindSuc", false));
        assertEquals("13900001106", new SharedUser(RuntimeEnvironment.getApplication()).readUserInfo().getPhone());
        // The new phone logs in with the password set above, so the change reached the backend.
        assertTrue(JsonParser.isSuccess(memberLogin("13900001106", "wx1105")));
    }

    @Test
    public void theProfileIsSavedByTheServerAndShownAgain() throws Exception {
        login("13800000012", "wu1234");
        ActivityController<MainActivity> main = mine();
        // For a member, the login text opens the profile screen instead of the login screen.
        UserInfoActivity info = open(main.get(), R.id.loginText, UserInfoActivity.class).get();
        assertEquals("吴芳", AppTestSupport.text(info, R.id.changeUserNick_Edit));
        type(info, R.id.changeUserNick_Edit, "吴小芳");
        type(info, R.id.changeUserQm_Edit, "天天读报");
        click(info, R.id.male_Text);
        click(info, R.id.completeData);
        type(info, R.id.changeUserEmail_Edit, "wxf@news.example");
        // The area picker is confirmed with its first province, city and district, shown joined as
        // 北京市北京市东城区.
        click(info, R.id.changeUserArea);
        pickArea();
        assertEquals("北京市北京市东城区", AppTestSupport.text(info, R.id.user_info_userArea));
        click(info, R.id.huodong_uploadwork_ok);
        waitFinished(info);
        // The main screen shows the new nickname after a pause and resume.
        main.pause().resume();
        assertTrue(AppTestSupport.visibleTexts(main.get()).contains("吴小芳"));

        // A fresh password login reads back what the backend saved, field by field.
        User held = JsonParser.memberLogin(memberLogin("13800000012", "wu1234"));
        assertEquals("吴小芳", held.getUsername());
        assertEquals("天天读报", held.getPersonsigne());
        // Tapping male_Text is saved as gender "1".
        assertEquals("1", held.getGender());
        assertEquals("wxf@news.example", held.getEmail());
        assertEquals("北京市北京市东城区", held.getProvince() + held.getCity() + held.getCounty());
    }

    @Test
    public void addressesAreListedAddedAndEdited() throws Exception {
        login("13800000012", "wu1234");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        click(info, R.id.completeData);
        final ActivityController<UserAddressActivity> list = open(info, R.id.changeUserAddress, UserAddressActivity.class);
        final ListView rows = (ListView) list.get().findViewById(R.id.address_list);
        // The member starts with two seeded addresses.
        waitRows(rows, 2);
        assertTrue(AppTestSupport.visibleTexts(list.get()).contains("浙江省宁波市江北区人民路1号"));

        AddUserAddressActivity add = open(list.get(), R.id.userAddressAdd, AddUserAddressActivity.class).get();
        type(add, R.id.user_address_receivername, "赵六");
        type(add, R.id.user_address_receiverphone, "13900001103");
        type(add, R.id.user_address_receiver_detailaddress, "中山路3号");
        click(add, R.id.userAddressAdd);
        // Saving without an area is refused with a toast before any request.
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        click(add, R.id.useraddress_belongArea);
        pickArea();
        click(add, R.id.userAddressAdd);
        waitFinished(add);
        // Pausing and resuming the list makes it reload, after which three rows are expected.
        list.pause().resume();
        waitRows(rows, 3);
        // A row shows the area joined with the detail address, e.g. 北京市北京市东城区 followed by 中山路3号.
        assertTrue(AppTestSupport.visibleTexts(list.get()).contains("北京市北京市东城区中山路3号"));

        // The first row is 吴芳's seeded address; a click on it opens the editor with that address
        // filled in.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        AddUserAddressActivity edit = started(list.get(), AddUserAddressActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).get();
        assertEquals("编辑地址", AppTestSupport.text(edit, R.id.userHeaderText));
        assertEquals("吴芳", AppTestSupport.text(edit, R.id.user_address_receivername));
        type(edit, R.id.user_address_receiver_detailaddress, "人民路100号");
        click(edit, R.id.userAddressAdd);
        waitFinished(edit);
        list.pause().resume();
        AppTestSupport.waitUntil("edited address", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppTestSupport.visibleTexts(list.get()).contains("浙江省宁波市江北区人民路100号");
            }
        });
    }

    @Test
    public void aThirdPartyAccountIsBoundAndUnboundOnTheServer() throws Exception {
        login("13800000011", "zhou123");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        ThirdPlatformBindActivity bind = open(info, R.id.bind_third_platform_layout, ThirdPlatformBindActivity.class).get();
        final TextView qq = (TextView) bind.findViewById(R.id.btn_bind_qq);
        assertEquals("立即绑定", qq.getText().toString());
        try {
            System.setProperty(Tencent.TOKEN_PROPERTY, "qq-token");
            System.setProperty(Tencent.OPENID_PROPERTY, "qq-openid-10011");
            click(bind, R.id.btn_bind_qq);
            // Binding is done when the QQ button's label turns to 解除绑定.
            AppTestSupport.waitUntil("bound", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return "解除绑定".equals(qq.getText().toString());
                }
            });
        } finally {
            System.clearProperty(Tencent.TOKEN_PROPERTY);
            System.clearProperty(Tencent.OPENID_PROPERTY);
        }
        // The bound account is shown as "(QQ" followed by the openid and ")".
        assertEquals("(QQqq-openid-10011)", AppTestSupport.text(bind, R.id.text_qq_nickname));
        // The backend's member record lists this openid as its first bound platform.
        assertEquals("qq-openid-10011",
                JsonParser.memberLogin(memberLogin("13800000011", "zhou123")).getBindThirdPlatforms().get(0).getOpenid());

        // A second tap on the same button unbinds, and the label goes back to 立即绑定.
        click(bind, R.id.btn_bind_qq);
        AppTestSupport.waitUntil("unbound", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "立即绑定".equals(qq.getText().toString());
            }
        });
        // Checked on the raw reply, so the openid must be absent anywhere in it.
        assertFalse(memberLogin("13800000011", "zhou123").contains("qq-openid-10011"));
    }

    @Test
    public void aMemberWithoutAPhoneBindsOneThroughTheProfileDialogs() throws Exception {
        Reply reply = new Reply();
        // Logs in a Weibo account directly through the API; the member it returns has no phone.
        Api.thirdPlatformLogin("wb-uid-10015", null, "微博读者", "", 0, "", ThirdPlatform.PlatformType.Weibo, reply);
        User user = JsonParser.thirdPlatformLogin(reply.await());
        // Marked logged in before writing, as login does, so the page treats this member as logged
        // in.
        user.setIsLogined(true);
        new SharedUser(RuntimeEnvironment.getApplication()).writeUserInfo(user);

        MainActivity page = mine().get();
        // For a member without a phone, signing in shows a notice whose OK button opens the
        // profile screen.
        click(page, R.id.tv_sing_in);
        Dialog notice = ShadowDialog.getLatestDialog();
        AppTestSupport.tap(notice.findViewById(R.id.ok));
        UserInfoActivity info = started(page, UserInfoActivity.class, shadowOf(page).getNextStartedActivity()).get();
        // Binding a phone runs through dialogs in turn: the phone, then the SMS code, then a
        // password.
        click(info, R.id.bindPhone_text);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_phone)).setText("13900001104");
        AppTestSupport.tap(dialog.findViewById(R.id.btn_next));
        // The code dialog appears after the phone step, so it is waited for by the view it holds.
        dialog = waitDialog(R.id.btn_send_auth_code);
        AppTestSupport.tap(dialog.findViewById(R.id.btn_send_auth_code));
        ((EditText) dialog.findViewById(R.id.edit_auth_code)).setText(waitForCode("13900001104"));
        AppTestSupport.tap(dialog.findViewById(R.id.btn_next));
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_pwd)).setText("wb1104");
        ((EditText) dialog.findViewById(R.id.edit_pwd2)).setText("wb1104");
        AppTestSupport.tap(dialog.findViewById(R.id.btn_bind));
        waitFinished(info);
        // After binding the member must log in again: the profile screen finishes and the member
        // is logged out.
        assertEquals("绑定成功,需重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(User.isAlreadyLogined());
        // The new phone and password now log in to the same Weibo member.
        assertEquals("微博读者", JsonParser.memberLogin(memberLogin("13900001104", "wb1104")).getUsername());
    }

    @Test
    public void settingsKeepPushAutoPlayStartTabAndThemeAndOpenTheTextSizeDialog() throws Exception {
        MainActivity page = mine().get();
        // A theme other than red is in use (this build names no other theme style).
        ConfigKeep.setThemeStyle(0);
        UserSettingActivity settings = open(page, R.id.rl_mysetting, UserSettingActivity.class).get();
        ToggleButton push = (ToggleButton) settings.findViewById(R.id.pushmessage_on);
        // Push starts switched on.
        assertTrue(push.isChecked());
        click(settings, R.id.pushmessage_on);
        // Switching push off stops JPush and stores push as not allowed; switching it on again
        // undoes both.
        assertTrue(JPushInterface.isPushStopped(settings));
        assertFalse(ConfigKeep.isAllowPush(true));
        click(settings, R.id.pushmessage_on);
        assertFalse(JPushInterface.isPushStopped(settings));
        assertTrue(ConfigKeep.isAllowPush(false));

        ToggleButton wifiOnly = (ToggleButton) settings.findViewById(R.id.downvideo_bywifi_on);
        // Wi-Fi-only video starts switched on; switching it off allows playing on mobile data.
        assertTrue(wifiOnly.isChecked());
        click(settings, R.id.downvideo_bywifi_on);
        assertTrue(ConfigKeep.isAllow4GPlay(false));

        click(settings, R.id.ll_textSize_set);
        assertTrue(ShadowDialog.getLatestDialog() instanceof TextSizeSetupDialog);
        ShadowDialog.getLatestDialog().dismiss();

        click(settings, R.id.version_select);
        // Choosing the paper entry stores main_tab_paper under main_version_select.
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_paper));
        assertEquals("main_tab_paper", SharedPreferencedUtils.getString(settings, "main_version_select", ""));

        // Choosing the red theme stores AppTheme, restarts MainActivity and finishes the settings
        // screen.
        click(settings, R.id.red_theme_layout);
        assertEquals(R.style.AppTheme, ConfigKeep.getThemeStyle(0));
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void theUpdateCheckTellsSameFromNewerAndTheCacheIsCleared() throws Exception {
        // The consent given at the start sets up the image loader, whose disk cache holds a picture.
        AppTestSupport.startSdks();
        // A 2048-byte file in the image loader's disk cache makes the shown cache size non-zero.
        File cached = new File(ImageLoader.getInstance().getDiskCache().getDirectory(), "picture-1");
        FileOutputStream out = new FileOutputStream(cached);
        out.write(new byte[2048]);
        out.close();
        final UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        click(settings, R.id.btnUpdate);
        // With the seeded version the update check reports that the app is up to date.
        AppTestSupport.waitForToast("当前已是最新版本");

        // Reads the store's private seed field by reflection and raises its version to 121 /
        // 1.2.1, so the check offers an update.
        JsonObject version = ((JsonObject) field(BackendServer.store(), "seed")).getAsJsonObject("version");
        version.addProperty("versionCode", 121);
        version.addProperty("versionName", "1.2.1");
        try {
            click(settings, R.id.btnUpdate);
            AppTestSupport.waitUntil("update offered", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing();
                }
            });
            assertEquals("发现新版本 1.2.1", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        } finally {
            // The version is put back to 120 / 1.2.0 in finally, so later checks see the seeded
            // version whatever happens here.
            version.addProperty("versionCode", 120);
            version.addProperty("versionName", "1.2.0");
        }

        // The size is not 0kb before clearing; once cleared it reads 0kb and the cached file is
        // gone.
        assertFalse("0kb".equals(AppTestSupport.text(settings, R.id.app_cachesize)));
        click(settings, R.id.cleancache);
        AppTestSupport.waitUntil("cache cleared", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "0kb".equals(AppTestSupport.text(settings, R.id.app_cachesize));
            }
        });
        assertFalse(cached.exists());
    }

    @Test
    public void feedbackIsSentAndTheAccountIsDeleted() throws Exception {
        login("13800000016", "bye1616");
        UserSettingActivity settings = open(mine().get(), R.id.rl_mysetting, UserSettingActivity.class).get();
        UserFeedbackActivity feedback = open(settings, R.id.rl_feedback, UserFeedbackActivity.class).get();
        click(feedback, R.id.btn_submit);
        // Submitting empty feedback is refused with a toast before any request.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et_feedback, "希望增加夜间模式");
        click(feedback, R.id.btn_submit);
        waitFinished(feedback);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());

        click(settings, R.id.cancellation_button);
        // Confirming the dialog removes the account: settings finishes, the member is logged out
        // and the backend no longer knows the phone.
        AppTestSupport.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitFinished(settings);
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertFalse(User.isAlreadyLogined());
        assertEquals("该手机号未注册", JsonParser.getMessage(memberLogin("13800000016", "bye1616")));
    }

    @Test
    public void aboutUsAndMyOrdersLoadTheirPages() throws Exception {
        login("13800000011", "zhou123");
        UserAboutUsActivity about = Robolectric.buildActivity(UserAboutUsActivity.class).setup().get();
        // The about page loads its fixed URL in the WebView.
        assertEquals("http://share.example/about/aboutUs.html?tdsourcetag=s_pctim_aiomsg",
                shadowOf((WebView) about.findViewById(R.id.about_web)).getLastLoadedUrl());
        MyOrderReadNewsActivity orders = Robolectric.buildActivity(MyOrderReadNewsActivity.class).setup().get();
        // The orders page URL carries the member's phone as userCode.
        assertEquals("http://shop.example/member/orders?userCode=13800000011",
                shadowOf((WebView) orders.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void aNewAvatarIsUploadedAndKeptWithTheProfile() throws Exception {
        login("13800000012", "wu1234");
        // The camera and storage permissions are granted before the profile screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        click(info, R.id.changeUserAvatar);
        // Confirming the alert and then running the main looper leaves MyChangeAvatarDialog as the
        // latest dialog.
        AppTestSupport.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof MyChangeAvatarDialog);
        // A small temporary file with a .png name is the picture the picker returns.
        File picture = File.createTempFile("avatar", ".png");
        FileOutputStream out = new FileOutputStream(picture);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        out.close();
        // The picker's files are given through stub.picker.files only for the tap; the property is
        // cleared right after.
        System.setProperty("stub.picker.files", picture.getPath());
        try {
            AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.mydialog_choosepic));
        } finally {
            System.clearProperty("stub.picker.files");
        }
        AppTestSupport.waitUntil("avatar uploaded", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // String.valueOf turns a null photo URL into "null", which holds no /upload/, so
                // the wait goes on until the upload's URL arrives.
                return String.valueOf(User.getInstance().getPhotoUrl()).contains("/upload/");
            }
        });
        String avatar = User.getInstance().getPhotoUrl();
        // Saving the profile keeps that URL: the backend returns the same photo URL on a fresh
        // login.
        click(info, R.id.huodong_uploadwork_ok);
        waitFinished(info);
        assertEquals(avatar, JsonParser.memberLogin(memberLogin("13800000012", "wu1234")).getPhotoUrl());
    }

    @Test
    public void weiboAndWeChatSignInThroughTheirStandIns() throws Exception {
        try {
            System.setProperty(WBAPIFactory.UID_PROPERTY, "wb-uid-10015");
            System.setProperty(WBAPIFactory.TOKEN_PROPERTY, "wb-token");
            UserLoginActivity login = agreed(Robolectric.buildActivity(UserLoginActivity.class).setup().get());
            // wb-uid-10015 belongs to a known Weibo member, so the login finishes and stores 微博读者.
            click(login, R.id.sina_login);
            waitFinished(login);
            assertEquals("微博读者", new SharedUser(RuntimeEnvironment.getApplication()).readUserInfo().getUsername());

            User.getInstance().clearUserInfo();
            // An unknown WeChat openid: the login screen finishes at once and starts
            // WXEntryActivity.
            System.setProperty(WXAPIFactory.OPENID_PROPERTY, "wx-openid-2001");
            login = agreed(Robolectric.buildActivity(UserLoginActivity.class).setup().get());
            click(login, R.id.weixin_login);
            assertTrue(login.isFinishing());
            final WXEntryActivity entry = started(login, WXEntryActivity.class, shadowOf(login).getNextStartedActivity()).get();
            AppTestSupport.waitUntil("bind phone opened", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // peekNextStartedActivity leaves the intent in place, so
                    // getNextStartedActivity below still returns it.
                    return shadowOf(entry).peekNextStartedActivity() != null;
                }
            });
            ThirdPlatformUser account = (ThirdPlatformUser) shadowOf(entry).getNextStartedActivity()
                    .getSerializableExtra("thirdplatform");
            // The account handed on to be bound carries the WeChat nickname and unionid.
            assertEquals("微信新人", account.getNickname());
            assertEquals("wx-union-2001", account.getWeixinUnionid());
        } finally {
            System.clearProperty(WBAPIFactory.UID_PROPERTY);
            System.clearProperty(WBAPIFactory.TOKEN_PROPERTY);
            System.clearProperty(WXAPIFactory.OPENID_PROPERTY);
        }
    }

    // ---------------- helpers ----------------

    /** Records the login events the app posts. */
    public static class LoginEvents {
        /**
         * Each posted LoginEvent's state, in the order the events arrived.
         */
        final List<Integer> states = new ArrayList<Integer>();

        @Subscribe
        public void onEvent(LoginEvent event) {
            states.add(event.state);
        }
    }

    /** The main screen on its 我的 tab. */
    private static ActivityController<MainActivity> mine() throws Exception {
        // setup takes the activity to resumed, so the tab layout can be used before selecting tab
        // 4.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((TabLayout) main.get().findViewById(R.id.main_tab_layout)).getTabAt(4).select();
        // 800 ms lets the Mine page load before the caller taps or reads it.
        AppTestSupport.settle(800);
        return main;
    }

    /** Logs in by password as UserLoginActivity does: parse the member, mark it logged in, store it. */
    private static void login(String phone, String password) throws Exception {
        User user = JsonParser.memberLogin(memberLogin(phone, password));
        // The flag is set before writeUserInfo so the stored member carries it.
        user.setIsLogined(true);
        new SharedUser(RuntimeEnvironment.getApplication()).writeUserInfo(user);
    }

    /** The stand-in's reply to a password login (what it holds for the member). */
    private static String memberLogin(String phone, String password) throws Exception {
        Reply reply = new Reply();
        // The reply comes back through Reply.onSuccess and is returned raw, without parsing.
        Api.memberLogin(phone, password, reply);
        return reply.await();
    }

    /** A request's reply, delivered on the main thread. */
    static class Reply extends CallBack<String> {
        /**
         * Null until onSuccess stores the reply.
         */
        private String body;

        @Override
        public void onSuccess(String result) {
            body = result;
        }

        /**
         * Polls through AppTestSupport.waitUntil until a body has arrived; an empty string also
         * counts as a reply, since only null is waited out.
         */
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

    /**
     * Checks the agreement box and returns the same activity, so it can wrap a build call.
     */
    private static UserLoginActivity agreed(UserLoginActivity login) {
        ((CheckBox) login.findViewById(R.id.userregist_agreeornot)).setChecked(true);
        return login;
    }

    /** Taps the view and builds the activity it starts, which must be of the class given. */
    private static <T extends Activity> ActivityController<T> open(Activity from, int viewId, Class<T> expected)
            throws Exception {
        click(from, viewId);
        // getNextStartedActivity removes the intent, so the next tap's intent is read fresh.
        return started(from, expected, shadowOf(from).getNextStartedActivity());
    }

    private static <T extends Activity> ActivityController<T> started(Activity from, Class<T> expected, Intent next)
            throws Exception {
        // Fails at once when the tap started another screen, before anything is built from the
        // intent.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // Building from the started intent gives the new screen the extras the app sent; the
        // settle then lets its first requests return.
        ActivityController<T> activity = Robolectric.buildActivity(expected, next).setup();
        AppTestSupport.settle(300);
        return activity;
    }

    private static void click(Activity activity, int id) throws Exception {
        AppTestSupport.tap(activity.findViewById(id));
    }

    /** Picks the area in the open area picker: its first province, city and district. */
    private static void pickArea() throws Exception {
        Dialog picker = ShadowDialog.getLatestDialog();
        // The exact class is required: a subclass of the picker fails the assertion.
        assertEquals(UserAddressPickerDialog.class, picker.getClass());
        // Confirms without scrolling, so the first province, city and district are kept.
        AppTestSupport.tap(picker.findViewById(R.id.picker_ok));
        assertFalse(picker.isShowing());
    }

    /** Waits for a dialog holding the view to show, and returns it. */
    private static Dialog waitDialog(final int viewId) throws Exception {
        AppTestSupport.waitUntil("dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog shown = ShadowDialog.getLatestDialog();
                // The latest dialog can still be the previous step's; both its showing and the
                // presence of the view are required.
                return shown.isShowing() && shown.findViewById(viewId) != null;
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    private static void waitRows(final ListView rows, final int count) throws Exception {
        AppTestSupport.waitUntil(count + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Counted on the adapter, since the list has no child views until it is laid out.
                return rows.getAdapter().getCount() == count;
            }
        });
        // Laying the list out at 720 by 1280 creates its row views, which getChildAt and
        // visibleTexts read.
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 720, 1280);
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, so the field must be declared
        // there and not in a superclass.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String waitForCode(final String phone) throws Exception {
        AppTestSupport.waitUntil("SMS code for " + phone, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Null until the backend has issued a code to this phone.
                return BackendServer.authCodeFor(phone) != null;
            }
        });
        return BackendServer.authCodeFor(phone);
    }

    /** Waits for the activity to finish, letting the app's short delays (postDelayed) pass. */
    private static void waitFinished(final Activity activity) throws Exception {
        // Gives up after 15 seconds of wall-clock time; the assertion message names the activity
        // that did not finish.
        long end = System.currentTimeMillis() + 15000;
        while (!activity.isFinishing()) {
            assertTrue(activity.getClass().getSimpleName() + " finished", System.currentTimeMillis() < end);
            // Each pass advances the main looper by 100 ms, so a finish posted with a 1500 ms
            // delay runs after about 15 passes.
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            // The short real sleep gives work on other threads time to post back to the main
            // looper.
            Thread.sleep(20);
        }
    }
}
