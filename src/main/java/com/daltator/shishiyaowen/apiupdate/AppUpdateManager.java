/*
 * Checks the server for a newer build and hands the update info to the DownloadManager library,
 * which prompts for and downloads the APK. updateApp fetches the update JSON through AppUpdateApi,
 * parses it with AppUpdateParse on success, and passes the bean to updateAppConfig, which builds
 * the dialog and download settings and calls download(). Error, cancel and finish events are
 * ignored, so a failed check ends without any message. One eagerly created instance is shared
 * through getInstance.
 */
package com.daltator.shishiyaowen.apiupdate;

import android.content.Context;
import android.graphics.Color;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.manager.DownloadManager;
import com.daltator.shishiyaowen.R;

import org.xutils.common.Callback;

/**
 * <pre>
 *     desc   :App 更新业务类
 * </pre>
 */
public class AppUpdateManager {

    /**
     * Created when the class loads; the private constructor keeps it the only instance.
     */
    private static final AppUpdateManager ourInstance = new AppUpdateManager();

    public static AppUpdateManager getInstance() {
        return ourInstance;
    }

    private AppUpdateManager() {
    }

    /**
     * App 更新
     * @param context 上下文
     */
    public void updateApp(Context context) {
        // Defaults to showing the already-newest notice.
        updateApp(context, true);
    }

    /**
     * App 更新
     * @param mContext 上下文
     * @param showNewerToast 最新版本是否显示提示信息
     */
    public void updateApp(Context mContext, boolean showNewerToast) {
        // 网络请求更新App信息
        AppUpdateApi.getAppUpdate(new Callback.CommonCallback<String>() {
            // mContext stays referenced by this callback until the response arrives.
            @Override
            public void onSuccess(String result) {
                // 解析服务器返回的更新App信息
                AppUpdateBean bean = AppUpdateParse.parseAppUpdateBean(result);

                // App配置信息更新
                updateAppConfig(mContext, bean, showNewerToast);
            }

            // Failures, cancellation and completion get empty handlers, so the user sees nothing
            // when the check fails.
            @Override public void onError(Throwable e, boolean isOnCallback) { }

            @Override public void onCancelled(Callback.CancelledException e) { }

            @Override public void onFinished() { }
        });
    }

    /**
     * 配置并开始App下载任务
     * @param context 上下文
     * @param bean Appp更新信息
     */
    private void updateAppConfig(Context context, AppUpdateBean bean, boolean showNewerToast) {
        // AppUpdateParse never returns null, so in practice this guard only stops a null context;
        // a response that failed to parse still reaches download() with a bean on which no setter
        // was called.
        if(context != null && bean != null) {
            // 配置信息
            UpdateConfiguration configuration = new UpdateConfiguration()
                    .setEnableLog(true)// 输出下载日志
                    .setJumpInstallPage(true)// 开启自动跳转安装页面
                    .setDialogButtonTextColor(Color.WHITE)// 设置对话框按钮文本颜色
                    .setShowNotification(true)// 下载时是否显示通知栏
                    .setShowBgdToast(false)// 后台下载时是否显示Toast
                    .setForcedUpgrade(bean.isForceUpdate());// 是否是强制更新

            // App更新下载信息配置
            DownloadManager.getInstance(context)
                    .setApkName("AppUpdate.apk")// 下载到本地后的app文件名
                    .setApkUrl(bean.getDownloadUrl())// 下载地址
                    .setSmallIcon(R.drawable.ic_launcher)// 通知栏中显示的下载图标
                    .setShowNewerToast(showNewerToast)// 已是最新版本，是否显示更新提示
                    .setConfiguration(configuration)// 配置信息
                    .setApkVersionCode(bean.getVersionCode())// APP文件的更新版本号
                    .setApkVersionName(bean.getVersionName())// APP文件的更新版本名称
                    .setApkDescription(bean.getUpdateLog())// 更新日志
                    .download();// 更新
        }
    }
}
