/*
 * Stores column records in the shared xUtils database and reads back the district columns under
 * one parent in sort order. Each method catches DbException and only logs it, so a failed write is
 * silent to the caller and a failed read looks like an empty result.
 */
package com.daltator.shishiyaowen.db;

import com.daltator.shishiyaowen.base.App;
import com.daltator.shishiyaowen.bean.Column;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.util.LogUtil;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 本地保存的栏目（地区栏目列表及其顺序）
 */
public class ColumnDao {

    /** 地区栏目的 useLocation */
    public static final String USE_LOCATION_DISTRICT = "district";

    private final DbManager db;

    public ColumnDao() {
        // Uses the same App.getDaoConfig() as the other DAOs, so these rows live in the same
        // database.
        db = x.getDb(App.getDaoConfig());
    }

    public void saveOrUpdate(Column column) {
        if (column == null) {
            return;
        }
        try {
            // Updates the row with the same primary key, or inserts one when none exists.
            db.saveOrUpdate(column);
        } catch (DbException e) {
            LogUtil.e(e.getMessage(), e);
        }
    }

    public void saveOrUpdate(List<Column> columns) {
        if (columns == null || columns.isEmpty()) {
            return;
        }
        try {
            db.saveOrUpdate(columns);
        } catch (DbException e) {
            LogUtil.e(e.getMessage(), e);
        }
    }

    /**
     * 删除某个父栏目下保存的所有栏目
     */
    public void deleteByParentId(int parentId) {
        try {
            // Deletes every saved column under parentId, whatever its useLocation, not only the
            // district ones.
            db.delete(Column.class, WhereBuilder.b("parentId", "=", parentId));
        } catch (DbException e) {
            LogUtil.e(e.getMessage(), e);
        }
    }

    /**
     * 某个地区下保存的栏目，按 sort 排序；没有时返回空列表
     */
    public List<Column> districtQueryAllByParentId(int parentId) {
        List<Column> list = null;
        try {
            list = db.selector(Column.class)
                    .where("parentId", "=", parentId)
                    .and("useLocation", "=", USE_LOCATION_DISTRICT)
                    .orderBy("sort")
                    .findAll();
        } catch (DbException e) {
            LogUtil.e(e.getMessage(), e);
        }
        // A null from findAll and a caught error both yield a new empty list, so callers can
        // iterate without a null check.
        return list != null ? list : new ArrayList<Column>();
    }
}
