// Stand-in for azhon AppUpdate (not served): holds what to download, set by chained setters.
// Installing an APK cannot happen on this host, so download() only logs what it would fetch
// (unless the configuration turned logging off).
package com.azhon.appupdate.manager;

import android.content.Context;
import android.util.Log;

import com.azhon.appupdate.config.UpdateConfiguration;

public class DownloadManager {

    private static final String TAG = "AppUpdate";
    private static DownloadManager instance;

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
        if (configuration != null && !configuration.isEnableLog()) {
            return;
        }
        Log.i(TAG, "download " + apkName + " " + apkVersionName + " (" + apkVersionCode + ") from " + apkUrl
                + (configuration != null && configuration.isForcedUpgrade() ? " [forced]" : "")
                + ": not done on this host");
    }
}
