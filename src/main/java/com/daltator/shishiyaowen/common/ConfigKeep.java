/*
 * Keeps app settings in one private SharedPreferences file: theme choices, text zoom, flags for
 * push and mobile-data video, and timestamps of permission prompts, plus a fixed node code. Every
 * accessor goes through prefs(), which uses the context stored by init or, before init, the App
 * instance. Writes use apply, so the in-memory value changes at once and the write to disk
 * finishes in the background.
 */
package com.daltator.shishiyaowen.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.daltator.shishiyaowen.base.App;
import com.daltator.shishiyaowen.bean.Node;

/**
 * 应用设置，保存在 SharedPreferences 中。App 启动时 init；init 之前的调用使用 App 实例。
 */
public class ConfigKeep {

    private static final String PREFS_NAME = "config_keep";

    /**
     * 本应用所属的站点节点。
     */
    private static final String NODE_CODE = "ecdc5307-888e-4322-8817-f04bd81a7e82";

    private static final String KEY_CONFIG_THEME_STYLE = "config_theme_style";
    private static final String KEY_THEME_STYLE = "theme_style";
    private static final String KEY_TEXT_ZOOM = "text_zoom";
    private static final String KEY_ALLOW_PUSH = "allow_push";
    private static final String KEY_ALLOW_4G_PLAY = "allow_4g_play";
    private static final String KEY_LEARN_PERMISSION_CACHE = "learn_permission_cache";
    private static final String KEY_LEARN_PERMISSION_REMIND_CACHE = "learn_permission_remind_cache";
    private static final String KEY_AVATAR_REMIND_CACHE = "avatar_remind_cache";

    /**
     * Holds the application context only, so keeping it in a static field does not hold on to an
     * activity.
     */
    private static Context context;

    /**
     * Call at start-up; a later call replaces the stored context with that caller's application
     * context.
     */
    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    private static SharedPreferences prefs() {
        // Falls back to App.getInstance() so reads and writes made before init still reach the
        // same named file.
        Context ctx = context != null ? context : App.getInstance();
        return ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Generic access shares the file with the typed keys; a string stored under a key read with
     * getInt makes that read throw ClassCastException.
     */
    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static String getNodeCode() {
        return NODE_CODE;
    }

    /**
     * Builds a new Node on each call with only the node code set, so changing it affects nothing
     * stored.
     */
    public static Node getNode() {
        Node node = new Node();
        node.setNodeCode(NODE_CODE);
        return node;
    }

    /**
     * 服务端下发的皮肤：1 为节日红色皮肤，其余为默认皮肤。
     */
    public static int getConfigThemeStyle(int defValue) {
        // Returns defValue until setConfigThemeStyle has been called once.
        return prefs().getInt(KEY_CONFIG_THEME_STYLE, defValue);
    }

    public static void setConfigThemeStyle(int style) {
        prefs().edit().putInt(KEY_CONFIG_THEME_STYLE, style).apply();
    }

    /**
     * 用户选择的主题（style 资源 id）。
     */
    public static int getThemeStyle(int defValue) {
        return prefs().getInt(KEY_THEME_STYLE, defValue);
    }

    public static void setThemeStyle(int themeResId) {
        prefs().edit().putInt(KEY_THEME_STYLE, themeResId).apply();
    }

    /**
     * 详情页文字缩放百分比（90 小，100 中，110 大，200 超大）。
     */
    public static int getTextZoom(int defValue) {
        return prefs().getInt(KEY_TEXT_ZOOM, defValue);
    }

    public static void setTextZoom(int textZoom) {
        prefs().edit().putInt(KEY_TEXT_ZOOM, textZoom).apply();
    }

    public static boolean isAllowPush(boolean defValue) {
        return prefs().getBoolean(KEY_ALLOW_PUSH, defValue);
    }

    public static void setAllowPush(boolean allow) {
        prefs().edit().putBoolean(KEY_ALLOW_PUSH, allow).apply();
    }

    /**
     * 是否允许在移动网络下播放视频。
     */
    public static boolean isAllow4GPlay(boolean defValue) {
        return prefs().getBoolean(KEY_ALLOW_4G_PLAY, defValue);
    }

    public static void setAllow4GPlay(boolean allow) {
        prefs().edit().putBoolean(KEY_ALLOW_4G_PLAY, allow).apply();
    }

    /**
     * 上次申请在线学习所需权限的时间（毫秒），没有时为 0。
     */
    public static long getLearnPermissionCache() {
        // Returns 0 when never set, so now minus this value equals the whole current epoch time
        // and the prompt looks long overdue.
        return prefs().getLong(KEY_LEARN_PERMISSION_CACHE, 0);
    }

    public static void setLearnPermissionCache() {
        // Takes no argument and records the current clock time, so the stored value is when this
        // call ran.
        prefs().edit().putLong(KEY_LEARN_PERMISSION_CACHE, System.currentTimeMillis()).apply();
    }

    /**
     * 上次同意在线学习权限说明的时间（毫秒），没有时为 0。
     */
    public static long getLearnPermissionRemindCache() {
        return prefs().getLong(KEY_LEARN_PERMISSION_REMIND_CACHE, 0);
    }

    public static void setLearnPermissionRemindCache() {
        prefs().edit().putLong(KEY_LEARN_PERMISSION_REMIND_CACHE, System.currentTimeMillis()).apply();
    }

    /**
     * 上次同意更换头像权限说明的时间（毫秒），没有时为 0。
     */
    public static long getAvatarRemindCache() {
        return prefs().getLong(KEY_AVATAR_REMIND_CACHE, 0);
    }

    public static void setAvatarRemindCache() {
        prefs().edit().putLong(KEY_AVATAR_REMIND_CACHE, System.currentTimeMillis()).apply();
    }
}
