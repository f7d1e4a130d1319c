/*
 * A plain mutable bean that holds the result of one app-update check: the version code and name,
 * the download URL, the update log and time, and whether the update is forced. It has no logic of
 * its own. Each getter returns what its setter last stored, and a field that was never set stays
 * at its Java default of false, 0 or null.
 */
package com.daltator.shishiyaowen.apiupdate;

/**
 * App 更新信息
 */
public class AppUpdateBean {
    /** 是否强制升级 */
    private boolean forceUpdate;
    /**
     * Kept as the raw string it was given. Nothing here parses or validates it.
     */
    private String updateTime;
    private String updateLog;
    private String downloadUrl;
    private int versionCode;
    private String versionName;

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
