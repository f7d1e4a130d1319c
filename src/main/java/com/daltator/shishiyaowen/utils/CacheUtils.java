/*
 * Reads and writes app settings through SpUtils, each under a fixed key with a fixed default. Area
 * names resolve in a chain: getAreaName returns the user's chosen name, else the service-provided
 * name, else the CityName constant, while getDefultAreaName returns "" when no name was chosen.
 * writeList and readList take a key from the caller and share the same store.
 */
package com.daltator.shishiyaowen.utils;

import android.content.Context;

/**
 * SharedPrefrensce相关的工具类
 *
 */
public class CacheUtils {

    private static final String TAG = CacheUtils.class.getSimpleName();


    /**
     * Private constructor, so all access goes through the static methods.
     */
    private CacheUtils() {
    }

    public static final String CityName = "北京";

    /**
     * needInatallPathPack ture:安装;false:不安装;
     */
    private static final String NEED_INATALL_PATHPACK = "hasePathPackage";


    public static void wirteNeedInatallPathPack(Context context, boolean needInatallPathPack) {
        SpUtils.putBoolean(context, NEED_INATALL_PATHPACK, needInatallPathPack);
    }

    public static Boolean readNeedInatallPathPack(Context context) {
        // Returns false when the flag was never written.
        return SpUtils.getBoolean(context, NEED_INATALL_PATHPACK, false);
    }

    private static final String SPLASH_LIST = "SplashnList";


    public static void writeSplashList(Context context, String splashTag) {
        SpUtils.putString(context, SPLASH_LIST, splashTag);
    }

    public static String readSplashList(Context context) {
        // Returns "" when nothing has been stored.
        return SpUtils.getString(context, SPLASH_LIST, "");
    }

    private static final String COMPOSITE_COLUMN_List = "CompositeColumnList";


    public static void writeCompositeList(Context context, String columnList) {
        SpUtils.putString(context, COMPOSITE_COLUMN_List, columnList);
    }

    public static String readCompositeList(Context context) {
        return SpUtils.getString(context, COMPOSITE_COLUMN_List, "");
    }


    /**
     * The caller's key shares a namespace with the fixed keys here, so passing one of them
     * overwrites that setting.
     */
    public static void writeList(Context context, String key, String list) {
        SpUtils.putString(context, key, list);
    }

    public static String readList(Context context, String key) {
        return SpUtils.getString(context, key, "");
    }


    private static final String JPUSH_REGISTRATION_ID = "registrationId";

    /**
     * 保存极光推送的registrationId
     */
    public static void setRegistrationId(Context context, String registrationId) {
        SpUtils.putString(context, JPUSH_REGISTRATION_ID, registrationId);
    }


    public static String getRegistrationId(Context context) {
        return SpUtils.getString(context, JPUSH_REGISTRATION_ID, "");
    }

    public static String getAreaName(Context context) {
        // The default is evaluated on every call, so a missing user choice falls through to the
        // service name and then to CityName.
        return SpUtils.getString(context, SpConstant.DEFULT_ADRESS_NAME, getServiceDefultAreaName(context));
    }

    public static String getDefultAreaName(Context context) {
        return SpUtils.getString(context, SpConstant.DEFULT_ADRESS_NAME, "");
    }

    public static void setAreaName(Context context, String name) {

        SpUtils.putString(context, SpConstant.DEFULT_ADRESS_NAME, name);
    }

    public static void setAreaServiceName(Context context, String name) {
        SpUtils.putString(context, SpConstant.DEFULT_SEVISE_ADRESS_NAME, name);
    }

    public static String getServiceDefultAreaName(Context context) {
        return SpUtils.getString(context, SpConstant.DEFULT_SEVISE_ADRESS_NAME, CityName);
    }
    public static void setLocalAreaName(Context context, String name) {
        SpUtils.putString(context, SpConstant.DEFULT_LOCAL_ADRESS_NAME, name);
    }
    public static String getLocalAreaName(Context context) {
        // Falls back to its own fixed city name, not to CityName or the service name.
        return SpUtils.getString(context, SpConstant.DEFULT_LOCAL_ADRESS_NAME, "上海");
    }
    public static void setTags(Context context, String tags) {
        SpUtils.putString(context, SPLASH_TAG, tags);
    }
    public static String getTags(Context context) {
        // Returns a fixed default tag when none has been stored.
        return SpUtils.getString(context, SPLASH_TAG, "食品");
    }
    private static final String SPLASH_TAG = "tags";

}
