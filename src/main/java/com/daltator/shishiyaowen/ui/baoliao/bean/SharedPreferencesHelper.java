/*
 * Opens the app-private SharedPreferences file with the given name in the constructor and keeps
 * that handle for the object's lifetime.
 */
package com.daltator.shishiyaowen.ui.baoliao.bean;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按名字打开一个 SharedPreferences 文件
 */
public class SharedPreferencesHelper {

    private final SharedPreferences sharedPreferences;

    public SharedPreferencesHelper(Context context, String fileName) {
        sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }
}
