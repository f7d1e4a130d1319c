/*
 * Saves the fields of a logged-in User to the shared_user preferences file, and loads them back
 * into the User singleton. writeUserInfo stores each field under its own key, and turns the bound
 * third-party list into a Gson JSON string because SharedPreferences holds only primitives and
 * strings. readUserInfo fills the singleton only when the saved isLogined flag is true.
 * clearUserInfo wipes the file; User.logout calls it after clearing the singleton in memory.
 */
package com.daltator.shishiyaowen.bean;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 把登录用户保存在 SharedPreferences 中；readUserInfo 把保存的用户读回 User 单例。
 */
public class SharedUser {

    /**
     * File name of the preferences.
     */
    private static final String PREFS_NAME = "shared_user";

    private static final String KEY_IS_LOGINED = "isLogined";
    private static final String KEY_THIRD_PARTY_USER = "thirdPartyUser";
    private static final String KEY_IS_QQ_LOGIN = "isQQLogin";
    private static final String KEY_IS_WX_LOGIN = "isWXLogin";
    private static final String KEY_PLATFORM_FLAG = "platformFlag";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_USER_ID_STR = "userIdStr";
    private static final String KEY_TIMESTAMP = "timestamp";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_GENDER = "gender";
    private static final String KEY_PHOTO_URL = "photoUrl";
    private static final String KEY_PICTURE_ID = "pictureId";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_PROVINCE = "province";
    private static final String KEY_CITY = "city";
    private static final String KEY_COUNTY = "county";
    private static final String KEY_PERSONSIGNE = "personsigne";
    private static final String KEY_INVITATION_CODE = "invitationCode";
    private static final String KEY_INVITER_INVITATION_CODE = "inviterInvitationCode";
    /**
     * Each key string names the saved entry. Renaming any of them makes readUserInfo miss the
     * values already saved and fall back to its defaults.
     */
    private static final String KEY_SHARE_URL = "shareUlr";
    private static final String KEY_THIRD_PLATFORMS = "bindThirdPlatforms";

    private SharedPreferences prefs;

    public SharedUser(Context context) {
        // Takes the application context so that keeping prefs does not hold on to an Activity
        // passed in as context.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存用户（调用方传入的都是 User 单例）。
     */
    public void writeUserInfo(User user) {
        // With null, nothing is written and the saved data stays as it was.
        if (user == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        // This flag is what readUserInfo checks first, so saving a user whose isLogined is false
        // makes a later read return null.
        editor.putBoolean(KEY_IS_LOGINED, user.isLogined());
        editor.putBoolean(KEY_THIRD_PARTY_USER, user.isThirdPartyUser());
        editor.putBoolean(KEY_IS_QQ_LOGIN, user.isQQLogin());
        editor.putBoolean(KEY_IS_WX_LOGIN, user.isWXLogin());
        editor.putInt(KEY_PLATFORM_FLAG, user.getPlatformFlag());
        editor.putInt(KEY_USER_ID, user.getUserId());
        editor.putString(KEY_USER_ID_STR, user.getUserIdStr());
        editor.putLong(KEY_TIMESTAMP, user.getTimestamp());
        editor.putString(KEY_USERNAME, user.getUsername());
        editor.putString(KEY_PASSWORD, user.getPassword());
        editor.putString(KEY_PHONE, user.getPhone());
        editor.putString(KEY_GENDER, user.getGender());
        editor.putString(KEY_PHOTO_URL, user.getPhotoUrl());
        editor.putString(KEY_PICTURE_ID, user.getPictureId());
        editor.putString(KEY_EMAIL, user.getEmail());
        editor.putString(KEY_PROVINCE, user.getProvince());
        editor.putString(KEY_CITY, user.getCity());
        editor.putString(KEY_COUNTY, user.getCounty());
        editor.putString(KEY_PERSONSIGNE, user.getPersonsigne());
        editor.putString(KEY_INVITATION_CODE, user.getInvitationCode());
        editor.putString(KEY_INVITER_INVITATION_CODE, user.getInviterInvitationCode());
        editor.putString(KEY_SHARE_URL, user.getShareUlr());
        List<ThirdPlatform> platforms = user.getBindThirdPlatforms();
        // Passing null to putString removes the key, so a null list reads back as null. Gson
        // writes each PlatformType by its constant name, such as "QQ".
        editor.putString(KEY_THIRD_PLATFORMS, platforms == null ? null : new Gson().toJson(platforms));
        // apply updates the in-memory preferences at once and writes to disk in the background
        // without reporting errors.
        editor.apply();
    }

    /**
     * 把保存的用户读入 User 单例并返回它；没有保存过登录用户时返回 null（单例不变）。
     */
    public User readUserInfo() {
        // A missing key gives false, so a fresh install or a cleared file returns null here.
        if (!prefs.getBoolean(KEY_IS_LOGINED, false)) {
            return null;
        }
        // Fills the shared singleton in place, so every holder of User.getInstance() sees the
        // loaded values.
        User user = User.getInstance();
        user.setIsLogined(true);
        user.setThirdPartyUser(prefs.getBoolean(KEY_THIRD_PARTY_USER, false));
        user.setIsQQLogin(prefs.getBoolean(KEY_IS_QQ_LOGIN, false));
        user.setIsWXLogin(prefs.getBoolean(KEY_IS_WX_LOGIN, false));
        user.setPlatformFlag(prefs.getInt(KEY_PLATFORM_FLAG, 0));
        user.setUserId(prefs.getInt(KEY_USER_ID, 0));
        user.setUserIdStr(prefs.getString(KEY_USER_ID_STR, null));
        user.setTimestamp(prefs.getLong(KEY_TIMESTAMP, 0));
        // Username and photoUrl default to "" when missing, while the other string fields default
        // to null.
        user.setUsername(prefs.getString(KEY_USERNAME, ""));
        user.setPassword(prefs.getString(KEY_PASSWORD, null));
        user.setPhone(prefs.getString(KEY_PHONE, null));
        user.setGender(prefs.getString(KEY_GENDER, null));
        user.setPhotoUrl(prefs.getString(KEY_PHOTO_URL, ""));
        user.setPictureId(prefs.getString(KEY_PICTURE_ID, null));
        user.setEmail(prefs.getString(KEY_EMAIL, null));
        user.setProvince(prefs.getString(KEY_PROVINCE, null));
        user.setCity(prefs.getString(KEY_CITY, null));
        user.setCounty(prefs.getString(KEY_COUNTY, null));
        user.setPersonsigne(prefs.getString(KEY_PERSONSIGNE, null));
        user.setInvitationCode(prefs.getString(KEY_INVITATION_CODE, null));
        user.setInviterInvitationCode(prefs.getString(KEY_INVITER_INVITATION_CODE, null));
        user.setShareUlr(prefs.getString(KEY_SHARE_URL, null));
        String platforms = prefs.getString(KEY_THIRD_PLATFORMS, null);
        // TextUtils.isEmpty covers both a removed key (null) and an empty string.
        if (TextUtils.isEmpty(platforms)) {
            user.setBindThirdPlatforms(null);
        } else {
            // The anonymous TypeToken subclass keeps the generic type, so Gson builds
            // ThirdPlatform objects instead of maps. Malformed JSON makes Gson throw, and nothing
            // here catches it.
            List<ThirdPlatform> list = new Gson().fromJson(platforms, new TypeToken<List<ThirdPlatform>>() {
            }.getType());
            user.setBindThirdPlatforms(list);
        }
        return user;
    }

    /**
     * 删除保存的用户。
     */
    public void clearUserInfo() {
        // clear removes every key in the shared_user file, not only the ones above, and leaves the
        // in-memory User unchanged.
        prefs.edit().clear().apply();
    }
}
