/*
 * Settings screen that loads saved preferences into its controls and writes the user's changes
 * back through ConfigKeep, SharedPreferencedUtils and JPush. initEventAndData fills the header,
 * the login-dependent buttons and the version label, then the toggles, cache size and text-size
 * label; in initData each toggle gets its listener only after setChecked, so the starting state
 * does not run onCheckedChanged. Logout and account cancellation both clear the in-memory User and
 * the stored SharedUser, call JPushHelper.setAlias, post a LOGIN_OUT event and close the screen.
 * Cache clearing runs on a worker thread and reports back through a main-thread handler, which
 * resets the shared cacheSize field.
 */
package com.daltator.shishiyaowen.ui.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.jpush.android.api.JPushInterface;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.apiupdate.AppUpdateManager;
import com.daltator.shishiyaowen.bean.SharedUser;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.common.ConfigKeep;
import com.daltator.shishiyaowen.event.LoginEvent;
import com.daltator.shishiyaowen.hepler.JPushHelper;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.ui.dialog.DialogMainVersionSelect;
import com.daltator.shishiyaowen.ui.emotionkeyboardview.utils.SharedPreferencedUtils;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.home.MainActivity;
import com.daltator.shishiyaowen.ui.setting.TextSizeSetupDialog;
import com.daltator.shishiyaowen.utils.BizUtils;
import com.daltator.shishiyaowen.utils.DialogSingleCallBack;
import com.daltator.shishiyaowen.utils.DialogUtils;
import com.daltator.shishiyaowen.utils.ImageLoaderInterface;
import com.daltator.shishiyaowen.utils.L;
import com.daltator.shishiyaowen.utils.NotificationsUtils;
import com.daltator.shishiyaowen.utils.ToastUtils;
import com.daltator.shishiyaowen.utils.Utils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Both toggles share one onCheckedChanged, and the choice made in DialogMainVersionSelect comes
 * back through versionSelectNews or versionSelectPaper.
 */
public class UserSettingActivity extends BaseActivityByDust implements CompoundButton.OnCheckedChangeListener, DialogMainVersionSelect.VersionSelectCallBack {
    private static final String TAG = UserSettingActivity.class.getSimpleName();

    @ViewInject(R.id.yellow_theme_layout)
    private RelativeLayout yellow_theme_layout;
    @ViewInject(R.id.blue_theme_layout)
    private RelativeLayout blue_theme_layout;
    @ViewInject(R.id.red_theme_layout)
    private RelativeLayout red_theme_layout;
    @ViewInject(R.id.yellow_theme_tick)
    private ImageView yellow_theme_tick;
    @ViewInject(R.id.blue_theme_tick)
    private ImageView blue_theme_tick;
    @ViewInject(R.id.red_theme_tick)
    private ImageView red_theme_tick;
    @ViewInject(R.id.rl_feedback)
    private RelativeLayout rl_feedback;
    @ViewInject(R.id.version_select)
    private RelativeLayout version_select;

    // textsize
    @ViewInject(R.id.textSize_set_text)
    private TextView textSize_set_text;

    //app_cachesize
    @ViewInject(R.id.app_cachesize)
    private TextView app_cachesize;

    // 仅在WiFi下播放视频
    @ViewInject(R.id.downvideo_bywifi_on)
    private ToggleButton downvideo_bywifi_on;
    //  推送消息
    @ViewInject(R.id.pushmessage_on)
    private ToggleButton pushmessage_on;

    // 头部 返回键+标题
    @ViewInject(R.id.userAddressAdd)
    private TextView userAddressAdd;
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;

    @ViewInject(R.id.tv_build)
    private TextView tv_build;

    @ViewInject(R.id.tv_buildname)
    private TextView tv_buildname;

    @ViewInject(R.id.logout_button)
    private TextView logout_button;

    @ViewInject(R.id.cancellation_button)
    private View btnCancellation;

    /**
     * Style resource id of the saved theme, loaded in initData with R.style.AppTheme as the
     * default; the red-theme click compares against it, and onSaveInstanceState stores it.
     */
    private int curTheme;

    private User user;    // 当前用户登录信息

    private DialogMainVersionSelect dialogMainVersionSelect;

    private SharedUser sharedUser;

    @Override
    protected int getLayout() {
        return R.layout.activity_usersetting;
    }

    /**
     * user and sharedUser must be assigned first, because initView reads user.isLogined() and the
     * click handlers use both objects.
     */
    protected void initEventAndData() {
        user = User.getInstance();
        sharedUser = new SharedUser(this);
        initView();
        initData();
        initTextSizeText();
    }

    private void initView() {
        userHeaderText.setText("设置");
        userAddressAdd.setVisibility(View.GONE);

        // Visibility is decided once, here, and is not refreshed in onResume.
        if (user.isLogined()) {
            logout_button.setVisibility(View.VISIBLE);
            btnCancellation.setVisibility(View.VISIBLE);
        } else {
            logout_button.setVisibility(View.GONE);
            btnCancellation.setVisibility(View.GONE);
        }
        // getPackageInfo can throw for an unknown package name; the catch then leaves both version
        // labels with whatever the layout gave them.
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            if (null == packageInfo) {
                return;
            }
            String versionName = packageInfo.versionName;
            // 判断华为手机
            if (Utils.isHuaWeiUI()) {
                tv_buildname.setText("版本号");
            } else {
                tv_buildname.setText("检测更新");
            }
            // Concatenating with "" turns a null versionName into the text "null" rather than
            // throwing.
            tv_build.setText("" + versionName);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        curTheme = ConfigKeep.getThemeStyle(R.style.AppTheme);

        loadCurrentCacheSize();

        boolean allowPush = ConfigKeep.isAllowPush(true);// 从配置文件中获取是否允许推送
        // 通知是否开启
        boolean isNotification = NotificationsUtils.isNotificationEnabled(context);
        // The switch shows on only when both the app setting and the system notification
        // permission allow it; for example, allowPush true with notifications disabled in the
        // system settings shows off.
        pushmessage_on.setChecked(allowPush && isNotification);
        pushmessage_on.setOnCheckedChangeListener(this);

        // The stored flag means "allow playback on mobile data" and defaults to false, so the
        // WiFi-only toggle holds its inverse and starts checked.
        boolean isAllowPlay = ConfigKeep.isAllow4GPlay(false);
        downvideo_bywifi_on.setChecked(!isAllowPlay);
        downvideo_bywifi_on.setOnCheckedChangeListener(this);

        // The red tick is shown whatever value curTheme holds.
        yellow_theme_tick.setVisibility(View.GONE);
        blue_theme_tick.setVisibility(View.GONE);
        red_theme_tick.setVisibility(View.VISIBLE);
    }

    @Event(value = R.id.first_title_back_button, type = View.OnClickListener.class)
    private void onBackClicked(View view) {
        finish();
    }

    @Event(value = R.id.logout_button, type = View.OnClickListener.class)
    private void onLoginOutClicked(View view) {
        // Memory and stored login data are cleared before the push alias is reset and subscribers
        // are told, and the screen closes last.
        user.clearUserInfo();
        sharedUser.clearUserInfo();
        JPushHelper.setAlias();
        EventBus.getDefault().post(new LoginEvent(LoginEvent.LOGIN_OUT, "退出登录"));
        showToast("退出成功");
        finish();
    }

    @Event(value = R.id.cancellation_button, type = View.OnClickListener.class)
    private void onCancellationClicked(View view) {
        // Only confirm starts the server call; its zoom argument is not used, and cancel does
        // nothing.
        DialogUtils.showConfirmDialog(this, "提示", "账号注销后，您将无法登录使用该账号，如您已经知晓，请点击确定", "确定", "取消", new DialogSingleCallBack() {
            @Override
            public void confirm(int zoom) {
                cancellationLogin();
            }

            @Override
            public void cancel() {
            }
        });
    }

    /**
     * 注销账号
     */
    private void cancellationLogin() {
        // Local login data is cleared only when the server reports success; otherwise the server's
        // message is shown and the screen stays open. A network error, a cancellation or a parsing
        // exception leaves the user logged in with no message.
        Api.logOffMember(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (JsonParser.isSuccess(result)) {
                        ToastUtils.showToast("注销成功");
                        user.clearUserInfo();
                        sharedUser.clearUserInfo();
                        JPushHelper.setAlias();
                        EventBus.getDefault().post(new LoginEvent(LoginEvent.LOGIN_OUT, "退出登录"));
                        finish();
                    } else {
                        ToastUtils.showToast(JsonParser.getResult(result).getMsg());
                    }
                } catch (Exception e) {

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


    @Event(value = R.id.ll_textSize_set, type = View.OnClickListener.class)
    private void changeTextSize(View v) {
        // The listener ignores the textZoom it receives and re-reads the saved value through
        // initTextSizeText.
        OpenHandler.openTextSizeSetupDialog(this, new TextSizeSetupDialog.onTextSizeSetupChangeListener() {
            @Override
            public void onTextSizeSetupChange(int textZoom) {
                //字体大小设置
                initTextSizeText();
            }
        });
    }

    @Event({R.id.red_theme_layout,R.id.yellow_theme_layout, R.id.blue_theme_layout, R.id.rl_feedback, R.id.version_select})
    private void changeTheme(View v) {
        // Only red_theme_layout, rl_feedback and version_select have cases, so clicks on the
        // yellow or blue layouts match none and do nothing.
        switch (v.getId()) {
            case R.id.red_theme_layout:
                // 设置红色主题
                if (curTheme != R.style.AppTheme) {
                    showToast("红色主题");
                    yellow_theme_tick.setVisibility(View.GONE);
                    blue_theme_tick.setVisibility(View.GONE);
                    red_theme_tick.setVisibility(View.VISIBLE);
                    ConfigKeep.setThemeStyle(R.style.AppTheme);
                    curTheme = R.style.AppTheme;
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }
                break;
            case R.id.rl_feedback:

                // Feedback needs a login; a logged-out user is sent to the login screen and must
                // tap feedback again afterwards.
                if (user.isLogined()) {
                    startActivity(new Intent(context, UserFeedbackActivity.class));
                } else {
                    startActivity(new Intent(context, UserLoginActivity.class));
                }
                break;
            case R.id.version_select:
                // The dialog is created on first use and then reused; context is cast to Activity
                // for its constructor.
                if (dialogMainVersionSelect == null){
                    dialogMainVersionSelect = new DialogMainVersionSelect((Activity) context,this);
                }
                dialogMainVersionSelect.showDialog();
                break;
        }
    }

    @Override
    public void versionSelectNews() {
        // Both callbacks write the same "main_version_select" key, so the most recent selection
        // replaces the earlier one.
        SharedPreferencedUtils.setString(context, "main_version_select", "main_tab_news");
    }

    @Override
    public void versionSelectPaper() {
        SharedPreferencedUtils.setString(context, "main_version_select", "main_tab_paper");
    }


    // 保存当前主题
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The theme id is added under "theme" after the state saved by the superclass.
        outState.putInt("theme", curTheme);
    }

    @Event(value = R.id.btnUpdate, type = View.OnClickListener.class)
    private void btnUpdate(View view) {
        AppUpdateManager.getInstance().updateApp(context);
    }

    /**
     * Formatted disk-cache size, set by loadCurrentCacheSize and reset to "0kb" by the handler; it
     * stays null if the image loader was not ready, and cleancache treats null, empty or "0kb" as
     * nothing to clear.
     */
    private String cacheSize;

    @Event(value = R.id.cleancache, type = View.OnClickListener.class)
    private void cleancache(View view) {
        if (TextUtils.isEmpty(cacheSize) || "0kb".equals(cacheSize)) {
            showToast("没有缓存，不需要清空");
            return;
        }
        // The dialog cannot be cancelled and stays up until the handler dismisses it.
        mDialog = ProgressDialog.show(context, "", "正在清除缓存...");
        mDialog.setCancelable(false);

        // The disk, memory and read-history caches are cleared off the main thread; the one-second
        // sleep keeps the progress dialog visible at least that long before message 0 goes to the
        // handler.
        new Thread() {
            @Override
            public void run() {
                try {
                    //清空缓存
                    ImageLoaderInterface.imageLoader.getDiskCache().clear();
                    ImageLoaderInterface.imageLoader.getMemoryCache().clear();
                    BizUtils.getReadCacheHashList().clearData(context);

                    Thread.sleep(1000);
                    handler.sendEmptyMessage(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }

    private ProgressDialog mDialog;
    /**
     * The handler is built on the main thread with the no-argument constructor, so it is bound to
     * the main looper and handleMessage may touch views; msg.what is not checked.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            mDialog.dismiss();
            // The reported amount is the size measured when the screen loaded, not the number of
            // bytes actually removed.
            showToast("共清理" + cacheSize + "缓存");
            cacheSize = "0kb";
            app_cachesize.setText("0kb");
        }
    };

    /**
     * 读取当前的缓存大小
     */
    private void loadCurrentCacheSize() {
        // The size is measured only when the loader exists and is initialised; otherwise the label
        // shows "0kb" and cacheSize is left unset.
        if (ImageLoaderInterface.imageLoader != null && ImageLoaderInterface.imageLoader.isInited()) {
            long mCacheSize = 0; //文件总大小
            //得到磁盘缓存的目录,读取当前缓存的大小
            File fileDR = ImageLoaderInterface.imageLoader.getDiskCache().getDirectory();
            // listFiles returns null for a missing or unreadable directory, and only entries
            // directly in the directory are counted; for example, files of 1024 and 2048 bytes
            // give 3072, which is then passed to byteToKbOrMb.
            File[] allFiles = fileDR.listFiles();
            if (allFiles != null) {
                for (File oneFile : allFiles) {
                    //得到缓存文件的大小
                    mCacheSize += oneFile.length();
                }
            }

            cacheSize = Utils.byteToKbOrMb(mCacheSize);
            app_cachesize.setText(cacheSize);
            L.p("........loadCurrentCacheSize....cacheSize:" + cacheSize);
        } else {
            //没有缓存的时候，默认显示0kb
            app_cachesize.setText("0kb");
        }
    }

    // 开关切换
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The two toggles are told apart by object identity.
        if (buttonView == downvideo_bywifi_on) {
            // Checked means WiFi only, so the stored flag is its negation: checking stores false
            // for mobile-data playback.
            ConfigKeep.setAllow4GPlay(!isChecked);
            if (isChecked) {
                showToast("打开");
            } else {
                showToast("关闭");
            }
        } else if (buttonView == pushmessage_on) {

            // When push is turned on with system notifications disabled, the user is sent to the
            // system notification settings, but the flag is still saved as true; onResume shows
            // the switch off until both allow it.
            if (isChecked) {
                showToast("打开消息推送");
                //极光推送
                JPushInterface.resumePush(context.getApplicationContext());
                // 通知是否开启
                boolean isNotification = NotificationsUtils.isNotificationEnabled(context);
                if (!isNotification) {
                    NotificationsUtils.toNotificationSetting(context);
                }
            } else {
                showToast("关闭消息推送");
                //极光推送
                JPushInterface.stopPush(context.getApplicationContext());
            }

            // The flag is saved after the JPush call, in both directions.
            ConfigKeep.setAllowPush(isChecked);
        }
    }

    private void initTextSizeText() {
        int textZoom = ConfigKeep.getTextZoom(100);
        // Only 90, 100, 110 and 200 have labels; the default of 100 shows "中", and any other value
        // leaves the previous text.
        switch (textZoom) {
            case 90:
                textSize_set_text.setText("小");
                break;
            case 100:
                textSize_set_text.setText("中");
                break;
            case 110:
                textSize_set_text.setText("大");
                break;
            case 200:
                textSize_set_text.setText("超大");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 判断是否开启消息推送
        boolean allowPush = ConfigKeep.isAllowPush(true);// 从配置文件中获取是否允许推送
        // 通知是否开启
        boolean isNotification = NotificationsUtils.isNotificationEnabled(context);
        // This is re-evaluated on every resume, so returning from the system settings updates the
        // switch; the listener is already attached, so a change here runs onCheckedChanged, which
        // shows a toast, calls JPush and saves the flag.
        pushmessage_on.setChecked(allowPush && isNotification);
    }
}
