/*
 * Remembers liked contents by topId and type in the shared database. Unlike the other DAOs, it
 * passes DbException up to the caller instead of logging it.
 */
package com.daltator.shishiyaowen.db;

import com.daltator.shishiyaowen.base.App;
import com.daltator.shishiyaowen.bean.Top;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 本地记住点过赞的内容
 */
public class TopDao {

    private final DbManager db;

    public TopDao() {
        db = x.getDb(App.getDaoConfig());
    }

    /**
     * 这条内容是否已经点过赞
     */
    public boolean exist(Top top) throws DbException {
        if (top == null) {
            return false;
        }
        return db.selector(Top.class)
                .where("topId", "=", top.getTopId())
                .and("type", "=", top.getType())
                .count() > 0;
    }

    /**
     * 记下一次点赞，已记过的不重复保存
     */
    public void save(Top top) throws DbException {
        // A null like, or one already recorded, returns without writing, so repeated taps store
        // one row per topId and type.
        if (top == null || exist(top)) {
            return;
        }
        db.save(top);
    }
}
