// Stand-in for azhon AppUpdate (not served): holds what to download, set by chained setters.
// download() compares the offered version code with the installed one: a newer one shows the
// update dialog, whose "升级" starts the download; an equal or older one shows "当前已是最新版本"
// when setShowNewerToast(true), else nothing. Installing an APK cannot happen on this host, so the
// download only logs what it would fetch (unless the configuration turned logging off).
package com.azhon.appupdate.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.azhon.appupdate.config.UpdateConfiguration;

public class DownloadManager {

    private static final String TAG = "AppUpdate";
    private static DownloadManager instance;

    private Context context;
    private String apkName;
    private String apkUrl;
    private int smallIcon;
    private boolean showNewerToast;
    private UpdateConfiguration configuration;
    private int apkVersionCode;
    private String apkVersionName;
    private String apkDescription;

    private DownloadManager() {
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager();
        }
        if (context != null) {
            instance.context = context;
        }
        return instance;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public DownloadManager setShowNewerToast(boolean showNewerToast) {
        this.showNewerToast = showNewerToast;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public DownloadManager setApkVersionCode(int apkVersionCode) {
        this.apkVersionCode = apkVersionCode;
        return this;
    }

    public DownloadManager setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
        return this;
    }

    public DownloadManager setApkDescription(String apkDescription) {
        this.apkDescription = apkDescription;
        return this;
    }

    public void download() {
        if (context == null || TextUtils.isEmpty(apkUrl)) {
            return;
        }
        if (apkVersionCode <= installedVersionCode()) {
            if (showNewerToast) {
                Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        boolean forced = configuration != null && configuration.isForcedUpgrade();
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + (apkVersionName == null ? "" : apkVersionName))
                .setMessage(apkDescription)
                .setCancelable(!forced)
                .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startDownload();
                    }
                });
        if (!forced) {
            builder.setNegativeButton("取消", null);
        }
        builder.show();
    }

    private void startDownload() {
        if (configuration != null && !configuration.isEnableLog()) {
            return;
        }
        Log.i(TAG, "download " + apkName + " " + apkVersionName + " (" + apkVersionCode + ") from " + apkUrl
                + (configuration != null && configuration.isForcedUpgrade() ? " [forced]" : "")
                + ": not done on this host");
    }

    private int installedVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
