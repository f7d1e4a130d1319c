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
 * 爆料上传任务里各个文件的本地库
 */
public class UploadFileDao {

    private final DbManager db;

    public UploadFileDao(Context context) {
        db = x.getDb(App.getDaoConfig());
    }
}
