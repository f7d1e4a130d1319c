/*
 * Keeps draft tip-offs in a private SQLite file through SQLiteOpenHelper. Call open() before any
 * read or write, because db stays null until then, and call close() afterwards; once closed, db is
 * null again and any query throws NullPointerException. createBaoLiao and updateBaoliao both build
 * their values with toValues, so they write the same thirteen columns. listBaoliao reads back only
 * six of them.
 */
package com.daltator.shishiyaowen.ui.baoliao.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.daltator.shishiyaowen.ui.baoliao.bean.SaveContentModle;

import java.util.ArrayList;
import java.util.List;

/**
 * 爆料草稿的本地库。用法：open()，读写，close()。
 */
public class DatabaseUtil {

    private static final String DATABASE_NAME = "baoliao_draft.db";
    /**
     * Raising this number makes onUpgrade run on the next open, which drops the table and every
     * saved draft.
     */
    private static final int DATABASE_VERSION = 1;

    public static final String TABLE_BAOLIAO = "baoliao";
    /**
     * With AUTOINCREMENT, SQLite never reuses an _id, even after rows are deleted, so
     * listBaoliao's descending-id order stays newest first.
     */
    public static final String KEY_ID = "_id";
    public static final String KEY_TITLE = "title";
    public static final String KEY_DATE_TIME = "date_time";
    public static final String KEY_ADDRESS = "address";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_LONGITUDE = "longitude";
    public static final String KEY_LATITUDE = "latitude";
    public static final String KEY_ADDR_PRECISE = "addr_precise";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_USERINFO_ID = "userinfo_id";
    public static final String KEY_PHONE = "phone";
    /** 图片路径，逗号分隔 */
    public static final String KEY_IMG_URL = "img_url";
    /** 视频路径 */
    public static final String KEY_VIDEO_URL = "video_url";
    public static final String KEY_TAGS = "tags";

    /**
     * SQLite column types are only affinities. The REAL columns hold the double coordinates, and
     * every column other than _id accepts NULL.
     */
    private static final String CREATE_TABLE_BAOLIAO = "CREATE TABLE " + TABLE_BAOLIAO + " ("
            + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + KEY_TITLE + " TEXT, "
            + KEY_DATE_TIME + " TEXT, "
            + KEY_ADDRESS + " TEXT, "
            + KEY_MESSAGE + " TEXT, "
            + KEY_LONGITUDE + " REAL, "
            + KEY_LATITUDE + " REAL, "
            + KEY_ADDR_PRECISE + " TEXT, "
            + KEY_USER_ID + " TEXT, "
            + KEY_USERINFO_ID + " TEXT, "
            + KEY_PHONE + " TEXT, "
            + KEY_IMG_URL + " TEXT, "
            + KEY_VIDEO_URL + " TEXT, "
            + KEY_TAGS + " TEXT)";

    private final Context context;
    private DatabaseHelper helper;
    private SQLiteDatabase db;

    /**
     * SQLiteOpenHelper calls onCreate when the file has no tables yet and onUpgrade when the
     * stored version is lower than DATABASE_VERSION.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CREATE_TABLE_BAOLIAO);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_BAOLIAO);
            onCreate(db);
        }
    }

    public DatabaseUtil(Context context) {
        // Holding the application context lets this object outlive the screen that created it
        // without keeping that screen alive. The fallback covers a context whose
        // getApplicationContext returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public DatabaseUtil open() {
        // Pair each open() with a close(); a second open() simply replaces helper and db with new
        // ones.
        helper = new DatabaseHelper(context);
        // Creates or upgrades the file on first use, and throws SQLiteException if the storage
        // cannot be opened for writing.
        db = helper.getWritableDatabase();
        return this;
    }

    public void close() {
        // Does nothing if open() was never called or close() has already run.
        if (helper != null) {
            helper.close();
            helper = null;
            db = null;
        }
    }

    /**
     * 新建一条草稿，返回它的 id，失败时为 -1
     */
    public long createBaoLiao(String title, String dateTime, String address, String message,
                              double longitude, double latitude, String addrPrecise, String userId,
                              String userinfoId, String phone, String imgUrl, String videoUrl, String tags) {
        ContentValues values = toValues(title, dateTime, address, message, longitude, latitude,
                addrPrecise, userId, userinfoId, phone, imgUrl, videoUrl, tags);
        // insert returns the new row id, for example 1 for the first draft, or -1 if SQLite
        // rejects the row; it does not throw on that failure.
        return db.insert(TABLE_BAOLIAO, null, values);
    }

    /**
     * 改写 id 那条草稿，有改动时返回 true
     */
    public boolean updateBaoliao(int id, String title, String dateTime, String address, String message,
                                 double longitude, double latitude, String addrPrecise, String userId,
                                 String userinfoId, String phone, String imgUrl, String videoUrl, String tags) {
        ContentValues values = toValues(title, dateTime, address, message, longitude, latitude,
                addrPrecise, userId, userinfoId, phone, imgUrl, videoUrl, tags);
        // The id is bound as an argument, so an id that matches no row updates 0 rows and returns
        // false rather than throwing.
        return db.update(TABLE_BAOLIAO, values, KEY_ID + " = ?", new String[]{String.valueOf(id)}) > 0;
    }

    /**
     * 某个用户的草稿，最新的在前
     */
    public List<SaveContentModle> listBaoliao(String userId) {
        List<SaveContentModle> list = new ArrayList<>();
        // A null userId fails here with IllegalArgumentException, because Android does not allow
        // null bind arguments.
        Cursor cursor = db.query(TABLE_BAOLIAO, null, KEY_USER_ID + " = ?", new String[]{userId}, null, null, KEY_ID + " DESC");
        try {
            // The cursor starts before the first row, so an empty result skips the loop and
            // returns an empty list, never null.
            while (cursor.moveToNext()) {
                SaveContentModle model = new SaveContentModle();
                // getColumnIndexOrThrow throws IllegalArgumentException if a column name does not
                // match the schema created above.
                model.setId(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_ID)));
                model.setTitle(cursor.getString(cursor.getColumnIndexOrThrow(KEY_TITLE)));
                model.setDateTime(cursor.getString(cursor.getColumnIndexOrThrow(KEY_DATE_TIME)));
                model.setMessage(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MESSAGE)));
                model.setImgUrl(cursor.getString(cursor.getColumnIndexOrThrow(KEY_IMG_URL)));
                model.setVideoUrl(cursor.getString(cursor.getColumnIndexOrThrow(KEY_VIDEO_URL)));
                list.add(model);
            }
        } finally {
            // Closing in finally releases the cursor even when a column lookup throws in the
            // middle of the loop.
            cursor.close();
        }
        return list;
    }

    private static ContentValues toValues(String title, String dateTime, String address, String message,
                                          double longitude, double latitude, String addrPrecise, String userId,
                                          String userinfoId, String phone, String imgUrl, String videoUrl, String tags) {
        ContentValues values = new ContentValues();
        values.put(KEY_TITLE, title);
        values.put(KEY_DATE_TIME, dateTime);
        values.put(KEY_ADDRESS, address);
        values.put(KEY_MESSAGE, message);
        // Both doubles are boxed and always written, including 0.0, so there is no way to store
        // NULL coordinates through this method.
        values.put(KEY_LONGITUDE, longitude);
        values.put(KEY_LATITUDE, latitude);
        values.put(KEY_ADDR_PRECISE, addrPrecise);
        values.put(KEY_USER_ID, userId);
        values.put(KEY_USERINFO_ID, userinfoId);
        values.put(KEY_PHONE, phone);
        values.put(KEY_IMG_URL, imgUrl);
        values.put(KEY_VIDEO_URL, videoUrl);
        values.put(KEY_TAGS, tags);
        return values;
    }
}
