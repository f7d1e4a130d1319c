/*
 * Gets the xUtils DbManager for App's DaoConfig in the constructor and keeps it for later database
 * work.
 */
package com.daltator.shishiyaowen.ui.baoliao.db;

import android.content.Context;

import com.daltator.shishiyaowen.base.App;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * 爆料上传任务的本地库
 */
public class UploadTaskDao {

    private final DbManager db;

    public UploadTaskDao(Context context) {
        db = x.getDb(App.getDaoConfig());
    }
}
