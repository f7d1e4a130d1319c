/*
 * Forwards each boolean and string get and set unchanged to SpUtils, so a key written here reads
 * back through SpUtils under the same name and type.
 */
package com.daltator.shishiyaowen.ui.emotionkeyboardview.utils;

import android.content.Context;

import com.daltator.shishiyaowen.utils.SpUtils;

/**
 * 保存简单的设置值, 与 SpUtils 存在同一个文件里
 */
public class SharedPreferencedUtils {

    /**
     * Only static methods; no instances.
     */
    private SharedPreferencedUtils() {
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return SpUtils.getBoolean(context, key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        SpUtils.putBoolean(context, key, value);
    }

    public static String getString(Context context, String key, String defValue) {
        return SpUtils.getString(context, key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        SpUtils.putString(context, key, value);
    }
}
