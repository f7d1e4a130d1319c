/*
 * Turns the update-check JSON into an AppUpdateBean, reading the forced-update flag, update time,
 * log, download URL, version code and version name from the object under "version". Each field is
 * optional: a missing key gives false, an empty string or 0. Null or empty input skips parsing,
 * and invalid JSON or a missing "version" object is caught; both return the fresh bean with no
 * setter called, because every read finishes before the first setter.
 */
package com.daltator.shishiyaowen.apiupdate;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * <pre>
 *     desc   : App更新信息解析类
 * </pre>
 */
public class AppUpdateParse {

    /**
     * 解析服务器接口返回的 APP信息：是否强制升级、升级时间、内容、下载地址、版本号、版本名称
     * @param result 返回的升级信息 json 字符串
     * @return 更新App信息
     */
    public static AppUpdateBean parseAppUpdateBean(String result) {
        AppUpdateBean bean = new AppUpdateBean();

        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject resultJson = new JSONObject(result);
                JSONObject appJson = resultJson.getJSONObject("version");
                // For {"version":{"versionCode":12}} this yields forceUpdate false, versionCode 12
                // and empty strings for the other fields.
                boolean coerceFlag = appJson.has("coerceFlag") ? appJson.getBoolean("coerceFlag") : false;
                String updateTime = appJson.has("updateTime") ? appJson.getString("updateTime") : "";
                String updateLog = appJson.has("updateLog") ? appJson.getString("updateLog") : "";
                String downloadUrl = appJson.has("downloadUrl") ? appJson.getString("downloadUrl") : "";
                int versionCode = appJson.has("versionCode") ? appJson.getInt("versionCode") : 0;
                String versionName = appJson.has("versionName") ? appJson.getString("versionName") : "";

                bean.setForceUpdate(coerceFlag);
                bean.setUpdateTime(updateTime);
                bean.setUpdateLog(updateLog);
                bean.setDownloadUrl(downloadUrl);
                bean.setVersionCode(versionCode);
                bean.setVersionName(versionName);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return bean;
    }
}
