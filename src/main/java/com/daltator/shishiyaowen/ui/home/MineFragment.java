/*
 * Builds the user's personal page and routes its taps to other screens. On each resume,
 * initUserState reads the User singleton and shows or hides the login-dependent views. For a
 * logged-in user it also loads the avatar, name and gender, requests the integral score, and
 * checks this month's sign-in dates to style the sign-in button. When the fragment becomes
 * visible, it refreshes the photo and nickname from the server into SharedUser storage, and checks
 * for messages newer than a time kept in the "NewMessage" preferences. Signing in takes two
 * requests: one fetches the month's signed dates, and only if today is missing does a second post
 * the sign-in and show the points earned in a dialog.
 */
package com.daltator.shishiyaowen.ui.home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.base.App;
import com.daltator.shishiyaowen.bean.GetIntegralBean;
import com.daltator.shishiyaowen.bean.GetNewMessageBean;
import com.daltator.shishiyaowen.bean.SharedUser;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.bean.UserInfoRenew;
import com.daltator.shishiyaowen.ui.baoliao.activity.NewBaoliaoMainListActivity;
import com.daltator.shishiyaowen.ui.base.BaseFragment;
import com.daltator.shishiyaowen.ui.capture.activity.CaptureActivity;
import com.daltator.shishiyaowen.ui.collect.MineCollectActivity;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.history.HistoryActivity;
import com.daltator.shishiyaowen.ui.hotActivity.HotEventsActivity;
import com.daltator.shishiyaowen.ui.integral.activity.IntegralMainActivity;
import com.daltator.shishiyaowen.ui.medicalcircle.MineMyarticleActivity;
import com.daltator.shishiyaowen.ui.subcribe_horn.activitys.MySubMediaActivity;
import com.daltator.shishiyaowen.ui.user.DailyTasksActivity;
import com.daltator.shishiyaowen.ui.user.HotActivity;
import com.daltator.shishiyaowen.ui.user.InviteFriendsActivity;
import com.daltator.shishiyaowen.ui.user.LookCoverActivity;
import com.daltator.shishiyaowen.ui.user.MyLotteryRecordActivity;
import com.daltator.shishiyaowen.ui.user.MyOrderReadNewsActivity;
import com.daltator.shishiyaowen.ui.user.UserAboutUsActivity;
import com.daltator.shishiyaowen.ui.user.UserAppointActivity;
import com.daltator.shishiyaowen.ui.user.UserCommentActivity;
import com.daltator.shishiyaowen.ui.user.UserFeedbackActivity;
import com.daltator.shishiyaowen.ui.user.UserInfoActivity;
import com.daltator.shishiyaowen.ui.user.UserIntegralActivity;
import com.daltator.shishiyaowen.ui.user.UserLoginActivity;
import com.daltator.shishiyaowen.ui.user.UserMessageActivity;
import com.daltator.shishiyaowen.ui.user.UserSettingActivity;
import com.daltator.shishiyaowen.utils.GlideUtils;
import com.daltator.shishiyaowen.utils.JSONObject;
import com.daltator.shishiyaowen.utils.ToastUtils;
import com.daltator.shishiyaowen.view.UserBookInDialog;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 时事药闻app-我的fragment界面
 * 1.用户信息
 * 2.登录
 */
@ContentView(R.layout.fragment_mine)
public class MineFragment extends BaseFragment {
    @ViewInject(R.id.rel_daily_tasks)
    private RelativeLayout rel_daily_tasks;
    @ViewInject(R.id.useravatar)
    private ImageView useravatar;
    @ViewInject(R.id.usersex_male)
    private ImageView usersex_male;
    @ViewInject(R.id.loginText)
    private TextView loginText;
    @ViewInject(R.id.integralScore)
    private TextView integralScore;
    @ViewInject(R.id.rl_mysetting)
    private RelativeLayout rl_mysetting;
    @ViewInject(R.id.myscan)
    private RelativeLayout myscan;
    @ViewInject(R.id.ll_mine_comment)
    private RelativeLayout ll_mine_comment;
    @ViewInject(R.id.aboutus)
    private RelativeLayout aboutus;
    @ViewInject(R.id.myappointment)
    private RelativeLayout myappointment;
    @ViewInject(R.id.rl_look)
    private RelativeLayout rl_look;
    @ViewInject(R.id.mygroupbuy)
    private RelativeLayout mygroupbuy;
    @ViewInject(R.id.myOrder)
    private RelativeLayout myOrder;
    @ViewInject(R.id.myintegral)
    private RelativeLayout myintegral;
    @ViewInject(R.id.myinviteFriends)
    private RelativeLayout myinviteFriends;
    @ViewInject(R.id.mylotteryrecord)
    private RelativeLayout mylotteryrecord;
    @ViewInject(R.id.myCollect)
    private LinearLayout myCollect;
    @ViewInject(R.id.rl_new)
    private RelativeLayout rlNew;
    @ViewInject(R.id.historyRecord)
    private LinearLayout historyRecord;
    @ViewInject(R.id.rl_24hot)
    private RelativeLayout rl_24hot;
    @ViewInject(R.id.rl_hotActivity)
    private RelativeLayout rl_hotActivity;
    @ViewInject(R.id.loginintegralText)
    private TextView loginintegralText;
    @ViewInject(R.id.ll_user_message)
    private LinearLayout ll_user_message;
    @ViewInject(R.id.ic_new_message)
    private ImageView ic_new_message;
    @ViewInject(R.id.tv_integral_num)
    private TextView tv_integral_num;
    @ViewInject(R.id.tv_sing_in)
    private TextView tv_sing_in;
    @ViewInject(R.id.tv_more)
    private TextView tv_more;
    @ViewInject(R.id.user_back_btn)
    private ImageView user_back_btn;
    @ViewInject(R.id.user_main_divider)
    private LinearLayout user_main_divider;
    @ViewInject(R.id.ll_my_integral)
    private LinearLayout ll_my_integral;
    @ViewInject(R.id.integral_shop)
    private RelativeLayout integral_shop;
    @ViewInject(R.id.ll_my_subscription)
    private LinearLayout RlMySubscription;

    /**
     * Shared by every navigation branch in onClick and modifyOrLogin. Each branch overwrites it
     * with a fresh Intent before starting it, so it only ever holds the last screen opened.
     */
    Intent intent;

    /**
     * Reassigned from User.getInstance() in initUserState, modifyOrLogin and bookinOrLogin, and
     * from sharedUser.readUserInfo() in setUserInfoTN. The login-gated click branches and the
     * request helpers read whichever of these was stored last.
     */
    private User user;
    /**
     * Holds the most recent points dialog, so a later successful sign-in can dismiss it before
     * showing a new one.
     */
    private UserBookInDialog userBookInDialog;

    private SharedUser sharedUser;
    public static final boolean Tow_Show = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedUser = new SharedUser(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These two rows are hidden every time the view is created, whatever the login state.
        // initUserState never changes their visibility, so they stay hidden for the fragment's
        // lifetime.
        rel_daily_tasks.setVisibility(View.GONE);
        integral_shop.setVisibility(View.GONE);
    }

    /**
     * The click handler is registered through the numeric resource ids in the annotation. Inside,
     * the switch compares view.getId() with R.id constants, so a tap reaches a branch only when
     * its id is both in the list and matched by a case.
     */
    @Event(value = {
            2131299055, 2131297648, 2131297652, 2131298876, 2131298212, 2131298211,
            2131297086, 2131297740, 2131297748, 2131297781, 2131297766, 2131297763,
            2131298198, 2131297778, 2131297613, 2131297770, 2131296298, 2131297741,
            2131297245, 2131297611, 2131297612, 2131298728, 2131297631, 2131298189,
            2131298210, 2131298213, 2131299021, 2131298198, 2131298219, 2131298075
    })
    private void onClick(View view) {
        // Every login-gated case follows the same three-way rule. A logged-in user goes straight
        // to the target screen. Otherwise, when App.NO_LOGIN_APP is set, the user gets the
        // str_nologin_app toast, and when it is not set, UserLoginActivity opens.
        switch (view.getId()) {
            case R.id.myappointment:
                intent = new Intent(context, UserAppointActivity.class);
                startActivity(intent);
                break;
            case R.id.myintegral:
                intent = new Intent(context, UserIntegralActivity.class);
                startActivity(intent);
                break;
            // The login text, the avatar and the integral login text all go through modifyOrLogin.
            // It re-reads the User singleton first, so it sees a login that happened after the
            // last resume.
            case R.id.loginText:
                modifyOrLogin();
                break;
            case R.id.myscan:
                intent = new Intent(context, CaptureActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_mysetting:
                intent = new Intent(context, UserSettingActivity.class);
                startActivity(intent);
                break;
            // The feedback screen is gated like the other personal screens, but it builds its
            // Intent inline instead of storing it in the intent field.
            case R.id.rl_suggest_reply:
                if (user.isLogined()) {
                    startActivity(new Intent(context, UserFeedbackActivity.class));
                } else {
                    if (App.NO_LOGIN_APP) {
                        ToastUtils.showToast(context.getResources().getString(R.string.str_nologin_app));
                    } else {
                        startActivity(new Intent(context, UserLoginActivity.class));
                    }
                }
                break;
            case R.id.aboutus:
                intent = new Intent(context, UserAboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.mylotteryrecord:
                intent = new Intent(context, MyLotteryRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.myOrder:
                intent = new Intent(context, MyOrderReadNewsActivity.class);
                startActivity(intent);
                break;
            case R.id.useravatar:
                modifyOrLogin();
                break;
            case R.id.loginintegralText:
                modifyOrLogin();
                break;
            case R.id.rl_24hot:
                intent = new Intent(context, HotActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_hotActivity:
                intent = new Intent(context, HotEventsActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_look://看一看
                intent = new Intent(context, LookCoverActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_myarticle:
                if (user.isLogined()) {
                    intent = new Intent(context, MineMyarticleActivity.class);
                    startActivity(intent);
                } else {
                    if (App.NO_LOGIN_APP) {
                        ToastUtils.showToast(context.getResources().getString(R.string.str_nologin_app));
                    } else {
                        intent = new Intent(context, UserLoginActivity.class);
                        startActivity(intent);
                    }
                }
                break;

            case R.id.myinviteFriends:
                intent = new Intent(context, InviteFriendsActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_new:
                intent = new Intent(context, NewBaoliaoMainListActivity.class);
                startActivity(intent);
                break;
            // HistoryActivity is opened with the boolean extra "isHistory" set to true; that key
            // must match what the target activity reads.
            case R.id.historyRecord:
                intent = new Intent(context, HistoryActivity.class);
                intent.putExtra("isHistory", true);
                startActivity(intent);
                break;
            // The message screen is login-gated, but the read timestamp below is saved in every
            // outcome, including when only the login screen or the toast appears.
            case R.id.ll_user_message:

                if (user.isLogined()) {
                    intent = new Intent(context, UserMessageActivity.class);
                    startActivity(intent);
                } else {
                    if (App.NO_LOGIN_APP) {
                        ToastUtils.showToast(context.getResources().getString(R.string.str_nologin_app));
                    } else {
                        intent = new Intent(context, UserLoginActivity.class);
                        startActivity(intent);
                    }
                }
                //清除小红点
                SharedPreferences prf = getContext().getSharedPreferences("NewMessage", getContext().MODE_PRIVATE);
                SharedPreferences.Editor editor = prf.edit();
                // The current time is stored as "yyyy-MM-dd HH:mm:ss" under "time" in the private
                // "NewMessage" preferences. getNewMessage sends this value as its after-time, so
                // the red dot stays hidden until newer messages arrive. commit() writes
                // synchronously before the branch ends.
                editor.putString("time", stampToDate(System.currentTimeMillis()));
                editor.commit();

                break;
            // The sign-in button has no login check here; bookinOrLogin decides through
            // OpenHandler whether to go on.
            case R.id.tv_sing_in://签到
                bookinOrLogin();
                break;
            case R.id.ll_mine_comment:
                if (user.isLogined()) {
                    intent = new Intent(context, UserCommentActivity.class);
                    startActivity(intent);
                } else {
                    if (App.NO_LOGIN_APP) {
                        ToastUtils.showToast(context.getResources().getString(R.string.str_nologin_app));
                    } else {
                        intent = new Intent(context, UserLoginActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.myCollect:
                if (user.isLogined()) {
                    intent = new Intent(context, MineCollectActivity.class);
                    startActivity(intent);
                } else {
                    if (App.NO_LOGIN_APP) {
                        ToastUtils.showToast(context.getResources().getString(R.string.str_nologin_app));
                    } else {
                        intent = new Intent(context, UserLoginActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.rel_daily_tasks:
                if (user.isLogined()) {
                    intent = new Intent(context, DailyTasksActivity.class);
                    startActivity(intent);
                } else {
                    if (App.NO_LOGIN_APP) {
                        ToastUtils.showToast(context.getResources().getString(R.string.str_nologin_app));
                    } else {
                        intent = new Intent(context, UserLoginActivity.class);
                        startActivity(intent);
                    }
                }
                break;

            // Like myintegral, this opens the integral screen without a login check.
            case R.id.ll_my_integral:
                intent = new Intent(context, UserIntegralActivity.class);
                startActivity(intent);
                break;

            case R.id.integral_shop:
                if (user.isLogined()) {
                    intent = new Intent(context, IntegralMainActivity.class);
                    startActivity(intent);
                } else {
                    if (App.NO_LOGIN_APP) {
                        ToastUtils.showToast(context.getResources().getString(R.string.str_nologin_app));
                    } else {
                        intent = new Intent(context, UserLoginActivity.class);
                        startActivity(intent);
                    }
                }
                break;

            case R.id.ll_my_subscription:
                intent = new Intent(context, MySubMediaActivity.class);
                startActivity(intent);
                break;
        }

    }

    /**
     * Creates a new formatter on every call and formats the epoch milliseconds in the device's
     * default time zone. Its only caller is the message-read timestamp, whose format must stay in
     * step with what countUserMessageByAfter is sent.
     */
    public String stampToDate(long s) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date;
        date = new Date(s);
        res = simpleDateFormat.format(date);
        return res;
    }

    /**
     * Requests the score for user.getUserId() and shows it as text only when suc is 1 and data is
     * non-null. Errors and cancellations are ignored, which leaves the previous number on screen.
     * Called from initUserState for logged-in users and again after a successful sign-in, so the
     * new points appear.
     */
    private void getIntegralData() {
        Api.getMemberScoreBymemberId(user.getUserId(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Gson gson = new Gson();
                GetIntegralBean getIntegralBean = gson.fromJson(result, GetIntegralBean.class);
                // A success flag other than 1, or missing data, leaves tv_integral_num unchanged
                // rather than clearing it.
                if (getIntegralBean.getSuc() == 1) {

                    if (getIntegralBean.getData() != null) {
                        tv_integral_num.setText(getIntegralBean.getData().getScore() + "");
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    //////////////////////////////签到////////////////////////////////////////
    private void bookinOrLogin() {
        // Takes a fresh singleton so that the user id sent below reflects the current login.
        user = User.getInstance();
        // The sign-in continues only when OpenHandler.openUserVoteZan(context) returns true;
        // otherwise the method returns with no request and no change to the button.
        if (!OpenHandler.openUserVoteZan(context)) {
            return;
        }
        // Both strings come from one Date, so the month sent and the day matched cannot straddle a
        // month boundary. The server is queried per month ("yyyy-MM"), and today ("yyyy-MM-dd") is
        // matched by exact string equality. The server's dates must therefore use the same
        // pattern.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
        String month = simpleDateFormat.format(date);
        final String today = simpleDateFormat2.format(date);

        // The button is disabled while the status request runs so that repeated taps cannot start
        // parallel checks. onFinished re-enables it for success, error and cancellation alike.
        tv_sing_in.setClickable(false);

        Api.getUserBookinInfo(user.getUserId() + "", month, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Scans the month's signed dates for today. If today is found, nothing further
                // happens: there is no request and no message. For example, if the list holds the
                // first and second of the month and today is the third, toSingIn posts the
                // sign-in.
                List<String> list = JsonParser.getSignedDates(result);
                boolean isSignToday = false;
                for (int i = 0; i < list.size(); i++) {
                    if (today.equals(list.get(i))) {
                        isSignToday = true;
                        break;
                    }
                }
                dismissDialog();
                if (!isSignToday) {
                    toSingIn();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismissDialog();
                showToast("\u83b7\u53d6\u7528\u6237\u7b7e\u5230\u4fe1\u606f\u5931\u8d25");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                dismissDialog();
                showToast("\u83b7\u53d6\u7528\u6237\u7b7e\u5230\u4fe1\u606f\u5931\u8d25");
            }

            // This runs after the status request completes, so the button becomes clickable again
            // while a sign-in started by onSuccess may still be pending.
            @Override
            public void onFinished() {
                tv_sing_in.setClickable(true);
            }
        });
    }

    /**
     * Opens the profile editor for a logged-in user. Otherwise it either shows the no-login toast
     * or opens the login screen, depending on App.NO_LOGIN_APP.
     */
    private void modifyOrLogin() {
        user = User.getInstance();
        if (user.isLogined()) {
            intent = new Intent(context, UserInfoActivity.class);
            startActivity(intent);
        } else {
            if (App.NO_LOGIN_APP) {
                ToastUtils.showToast(context.getResources().getString(R.string.str_nologin_app));
            } else {
                intent = new Intent(context, UserLoginActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * Runs on every return to this fragment, so a login or logout made in another activity is
     * reflected in the view state.
     */
    @Override
    public void onResume() {
        super.onResume();
        initUserState();
    }

    /**
     * Acts only when the fragment becomes visible; becoming hidden triggers no request.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The profile refresh and the message check are both asynchronous, and neither waits for
        // the other.
        if (isVisibleToUser) {
            setUserInfoTN();
            //获取新消息
            getNewMessage();
        }

    }

    /**
     * Decides whether the new-message red dot shows by asking the server how many messages came
     * after the saved read time.
     */
    private void getNewMessage() {

        // A user id of 0 is treated as not logged in: no request is sent, and the dot keeps
        // whatever visibility it already had.
        int userid = User.getInstance().getUserId();
        SharedPreferences prf = getContext().getSharedPreferences("NewMessage", getContext().MODE_PRIVATE);
        String checked_time = prf.getString("time", "");

        if (userid != 0) {

            // The two branches differ only in the time argument: an empty string when no read time
            // has been saved yet, otherwise the saved "yyyy-MM-dd HH:mm:ss" value.
            if (checked_time.equals("")) {

                Api.countUserMessageByAfter(userid, "", new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {

                        Gson gson = new Gson();
                        GetNewMessageBean getNewMessageBean = gson.fromJson(result, GetNewMessageBean.class);

                        // A count of zero or less hides the dot, and any positive count shows it.
                        // A failed or cancelled request, or a success flag other than 1, leaves it
                        // unchanged.
                        if (getNewMessageBean.getSuc() == 1) {
                            if (getNewMessageBean.getData().getCount() <= 0) {
                                ic_new_message.setVisibility(View.GONE);
                            } else if (getNewMessageBean.getData().getCount() > 0) {
                                ic_new_message.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
            } else {
                Api.countUserMessageByAfter(userid, checked_time, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {

                        Gson gson = new Gson();
                        GetNewMessageBean getNewMessageBean = gson.fromJson(result, GetNewMessageBean.class);

                        if (getNewMessageBean.getSuc() == 1) {
                            if (getNewMessageBean.getData().getCount() <= 0) {
                                ic_new_message.setVisibility(View.GONE);
                            } else if (getNewMessageBean.getData().getCount() > 0) {
                                ic_new_message.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        }
    }

    /**
     * Reapplies the login-dependent layout from the User singleton.
     */
    private void initUserState() {
        user = User.getInstance();
        // Logged in: the integral row, the login-integral text, the sign-in button, the order and
        // invite rows and "more" are hidden. Then the profile and the score are loaded.
        if (user.isLogined()) {
            loginintegralText.setVisibility(View.GONE);
            ll_my_integral.setVisibility(View.GONE);
            tv_sing_in.setVisibility(View.GONE);

            myOrder.setVisibility(View.GONE);
            myinviteFriends.setVisibility(View.GONE);

            tv_more.setVisibility(View.GONE);
            initUserInfo();
            getIntegralData();
        } else {
            // Logged out: the order and invite rows stay hidden, "more" is shown, and
            // clearUserInfo resets the profile area.
            myOrder.setVisibility(View.GONE);
            myinviteFriends.setVisibility(View.GONE);

            tv_more.setVisibility(View.VISIBLE);

            clearUserInfo();
        }
        // In a no-login build, the login text and avatar are hidden in both states; otherwise they
        // are shown. The null checks keep this step from failing before the views are bound.
        if (loginText != null) {
            loginText.setVisibility(App.NO_LOGIN_APP ? View.GONE : View.VISIBLE);
        }
        if (useravatar != null) {
            useravatar.setVisibility(App.NO_LOGIN_APP ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Puts the header back in its logged-out form: gender icon, integral views and sign-in button
     * are hidden, the avatar is reloaded without a user photo, and loginText gets a fixed prompt.
     */
    private void clearUserInfo() {
        usersex_male.setVisibility(View.GONE);
        ll_my_integral.setVisibility(View.GONE);
        loginintegralText.setVisibility(View.GONE);
        tv_sing_in.setVisibility(View.GONE);

        GlideUtils.loadHexagonImage(getContext(), "", useravatar);

        loginText.setText("\u7acb\u5373\u767b\u5f55");
    }

    /**
     * Fills the header for a logged-in user and then checks whether today's sign-in is done, only
     * to style the button.
     */
    private void initUserInfo() {
        GlideUtils.loadHexagonImage(getContext(), user.getPhotoUrl(), useravatar);
        String sex = user.getGender();
        usersex_male.setVisibility(View.VISIBLE);
        // Gender "1" shows the male icon and "2" the female icon. Any other value, including null,
        // hides the icon.
        if ("1".equals(sex)) {
            usersex_male.setBackgroundResource(R.mipmap.malesex);
        } else if ("2".equals(sex)) {
            usersex_male.setBackgroundResource(R.mipmap.femalesex);
        } else {
            usersex_male.setVisibility(View.GONE);
        }
        // The trimmed nickname wins when it is non-empty. Otherwise the phone is shown masked: the
        // first three characters, four asterisks, then everything from index 7. For example,
        // "12345678901" becomes "123****8901". This assumes the phone has at least seven
        // characters. If the phone is empty too, loginText keeps its previous text.
        String nickname = user.getUsername().trim();
        if (TextUtils.isEmpty(nickname) || nickname.length() == 0) {
            String phone = user.getPhone();
            if (!TextUtils.isEmpty(phone)) {
                loginText.setText(phone.substring(0, 3) + "****" + phone.substring(7));
            }
        } else {
            loginText.setText(nickname);
        }

        //检查是否签到
        Date date = new Date(System.currentTimeMillis());
        // This uses the same month query as bookinOrLogin, but the result only picks the button
        // background through the boolean overload. It never posts a sign-in.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
        String month = simpleDateFormat.format(date);
        final String today = simpleDateFormat2.format(date);
        Api.getUserBookinInfo(user.getUserId() + "", month, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<String> list = JsonParser.getSignedDates(result);
                boolean isSignedToday = false;
                for (int i = 0; i < list.size(); i++) {
                    if (today.equals(list.get(i))) {
                        isSignedToday = true;
                        break;
                    }
                }
                dismissDialog();
                showUserBookinDailog(isSignedToday);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismissDialog();
                showToast("\u83b7\u53d6\u7528\u6237\u7b7e\u5230\u4fe1\u606f\u5931\u8d25");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                dismissDialog();
                showToast("\u83b7\u53d6\u7528\u6237\u7b7e\u5230\u4fe1\u606f\u5931\u8d25");
            }

            @Override
            public void onFinished() {
                // Re-enables the sign-in button after every outcome, which matters when a resume
                // lands while a bookinOrLogin request has left it disabled.
                dismissDialog();
                tv_sing_in.setClickable(true);
            }
        });
    }

    /**
     * Posts today's sign-in for the current user behind a progress dialog. It is called only after
     * bookinOrLogin has found today missing from the month's dates.
     */
    private void toSingIn() {
        showDialog("\u7b7e\u5230\u4e2d...");
        Api.userBookin(user.getUserId() + "", new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                dismissDialog();
                try {
                    // The response must contain suc and message, and on success data must itself
                    // be a JSON object holding points. Any missing key lands in the catch, which
                    // only logs it.
                    JSONObject o = new JSONObject(result);
                    // suc selects the branch, and message is the server's explanation, shown when
                    // suc is not 1.
                    int suc = o.getInt("suc");
                    String m = o.getString("message");

                    // On success, the points awarded are read from the nested data object. The
                    // button switches to the signed background, the score is refreshed, and the
                    // points dialog opens.
                    if (suc == 1) {
                        String data = o.getString("data");
                        JSONObject o1 = new JSONObject(data);
                        int s = o1.getInt("points");
                        //签到成功设置为已签到背景
                        tv_sing_in.setBackgroundResource(R.drawable.mine_icon_signed);

                        // An earlier points dialog is dismissed first, so the userBookInDialog
                        // field tracks only the dialog about to be shown.
                        if (userBookInDialog != null) {
                            userBookInDialog.dismiss();
                        }
                        getIntegralData();

                        // Passing an int selects the dialog overload; the boolean overload only
                        // restyles the button.
                        showUserBookinDailog(s);
                    } else {
                        showToast(m);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                dismissDialog();
                showToast("\u7b7e\u5230\u5931\u8d25");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                dismissDialog();
                showToast("\u7b7e\u5230\u5931\u8d25");
            }

            @Override
            public void onFinished() {
                dismissDialog();
            }
        });
    }

    /**
     * Builds and shows the dialog that reports the points earned. Both of its buttons simply
     * dismiss it.
     */
    private void showUserBookinDailog(int score) {
        userBookInDialog = new UserBookInDialog(context, R.style.bookinDialogStyle, score, new UserBookInDialog.MyUserBookInListener() {
            @Override
            public void onConfirmClick(View v) {
                userBookInDialog.dismiss();
            }

            @Override
            public void onCancleClick(View v) {
                userBookInDialog.dismiss();
            }
        });
        // The window reference is taken before show() and adjusted both before it (gravity) and
        // after it (padding and size).
        Window dialogWindow = userBookInDialog.getWindow();

        //设置弹出位置
        dialogWindow.setGravity(Gravity.CENTER);

        //点击对话框以外的地方不关闭
        userBookInDialog.setCanceledOnTouchOutside(false);
        userBookInDialog.show();

        // Zero decor padding and wrap-content width and height let the dialog take its content's
        // size instead of the default window size.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置窗口宽度为包裹内容
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        //设置窗口高度为包裹内容
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
    }

    /**
     * Only sets the sign-in button background: signed when true, sign-in when false. No dialog or
     * request is involved.
     */
    private void showUserBookinDailog(boolean isSignedToday) {
        if (isSignedToday) {
            tv_sing_in.setBackgroundResource(R.drawable.mine_icon_signed);
        } else {
            tv_sing_in.setBackgroundResource(R.drawable.mine_icon_signin);
        }
    }

    /**
     * Redraws only the avatar and the name line, using the same nickname-or-masked-phone rule as
     * initUserInfo. It does nothing unless user is non-null and logged in, and it leaves gender
     * and sign-in state alone.
     */
    private void initUserPhotoNickName() {
        if (null != user) {
            if (user.isLogined()) {
                GlideUtils.loadHexagonImage(getContext(), user.getPhotoUrl(), useravatar);

                String nickname = user.getUsername().trim();
                if (TextUtils.isEmpty(nickname) || nickname.length() == 0) {
                    String phone = user.getPhone();
                    if (!TextUtils.isEmpty(phone)) {
                        loginText.setText(phone.substring(0, 3) + "****" + phone.substring(7));
                    }
                } else {
                    loginText.setText(nickname);
                }
            }
        }
    }

    /**
     * 修改用户信息
     */
    private void setUserInfoTN() {
        // Keeps the stored profile in step with the server: reads the saved user, asks the server
        // for the current photo and nickname, and writes back only what changed.
        if (User.isAlreadyLogined()) {
            // This local SharedUser is the one the callback below captures, and it is used for
            // both the read and the write-back.
            SharedUser sharedUser = new SharedUser(context);
            user = sharedUser.readUserInfo();
            if (user != null) {
                // The stored photo URL and nickname are captured before the asynchronous call, so
                // the comparison in onSuccess is made against the values as they were when the
                // request started.
                final String photoUrl = user.getPhotoUrl();
                final String userNick = user.getUsername();
                Api.getMemberInfoImageAndNickNameByUserId(new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        if (!TextUtils.isEmpty(result)) {
                            Gson gson = new Gson();
                            UserInfoRenew userInfoRenew = gson.fromJson(result, UserInfoRenew.class);
                            if (userInfoRenew.getSuc() == 1) {
                                // The response is applied only when its member id equals the
                                // stored user's id, so data for another account is never written
                                // into this profile.
                                if (userInfoRenew.getData().getMemberInfo().getId() == user.getUserId()) {
                                    String resourceUrl = userInfoRenew.getData().getMemberInfo().getResourceUrl();
                                    String nickName = userInfoRenew.getData().getMemberInfo().getNickName();
                                    boolean isChange = false;
                                    // Each field is replaced only when the server value is
                                    // non-empty and differs from the stored one. For example,
                                    // stored nickname "A" with server "B" is replaced and marks a
                                    // change, while an empty server nickname keeps "A".
                                    if (!TextUtils.isEmpty(resourceUrl) && !photoUrl.equals(resourceUrl)) {
                                        user.setPhotoUrl(resourceUrl);
                                        isChange = true;
                                    }
                                    if (!TextUtils.isEmpty(nickName) && !userNick.equals(nickName)) {
                                        user.setUsername(nickName);
                                        isChange = true;
                                    }
                                    // Only when something changed is the user written back to
                                    // storage and the header redrawn; an unchanged profile causes
                                    // no write.
                                    if (isChange) {
                                        sharedUser.writeUserInfo(user);
                                        initUserPhotoNickName();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                    }

                    @Override
                    public void onFinished() {

                    }
                });

            }
        }
    }

}
