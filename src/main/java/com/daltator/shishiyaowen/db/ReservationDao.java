/*
 * Opens the shared database with the common DaoConfig and keeps the DbManager; its constructor is
 * its only member.
 */
package com.daltator.shishiyaowen.db;

import com.daltator.shishiyaowen.base.App;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * 直播预约提醒的本地库
 */
public class ReservationDao {

    private final DbManager db;

    public ReservationDao() {
        db = x.getDb(App.getDaoConfig());
    }
}
