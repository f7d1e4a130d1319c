/*
 * Keeps local reading history and favourites in the single user_history table, built from Content
 * objects. saveNews and saveVedio choose a Type and pass it to save. save removes any earlier row
 * for the same content, type and flag, then inserts a new row stamped with the current time.
 * Re-saving therefore moves an entry to the top of the time-ordered history. Database errors are
 * only logged.
 */
package com.daltator.shishiyaowen.db;

import com.daltator.shishiyaowen.base.App;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.Type;
import com.daltator.shishiyaowen.bean.UserHistory;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.util.LogUtil;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 本地的阅读历史（isHistory 为 true）和收藏（isHistory 为 false）
 */
public class HistoryDao {

    private final DbManager db;

    public HistoryDao() {
        db = x.getDb(App.getDaoConfig());
    }

    /**
     * 保存一条新闻；没有类型的内容按新闻保存
     */
    public void saveNews(boolean isHistory, Content content) {
        if (content == null) {
            return;
        }
        // Content with a null type is filed as NEWS, so both its contenttype and its choice of id
        // follow NEWS.
        Type type = content.getType() != null ? content.getType() : Type.NEWS;
        save(isHistory, content, type);
    }

    /**
     * 保存一条视频
     */
    public void saveVedio(boolean isHistory, Content content) {
        if (content == null) {
            return;
        }
        // Always stored as VIDEO, whatever content.getType() returns.
        save(isHistory, content, Type.VIDEO);
    }

    /**
     * 同一内容只留一条，再次保存时移到最前
     */
    private void save(boolean isHistory, Content content, Type type) {
        // 打开内容时，按类型用 id 或 contentId 找回这条内容（见 HistoryActivity）
        int contentid = type.isUseRealId() ? content.getId() : content.getContentId();
        UserHistory history = new UserHistory();
        history.setContentid(contentid);
        history.setContentname(content.getTitle());
        history.setContenttype(type.value());
        history.setImgurl(content.getImgUrl());
        history.setSpecialContent(content.isSpecialContent());
        history.setIsHistory(isHistory);
        // getHistoryList sorts by this value descending, so the newest save comes first.
        history.setTime(System.currentTimeMillis());
        try {
            // Deletes and then inserts rather than updating, so the row gets a new generated id.
            // Because the match includes isHistory, saving history leaves a favourite of the same
            // content untouched.
            db.delete(UserHistory.class, WhereBuilder.b("contentid", "=", contentid)
                    .and("contenttype", "=", type.value())
                    .and("isHistory", "=", isHistory));
            db.save(history);
        } catch (DbException e) {
            LogUtil.e(e.getMessage(), e);
        }
    }

    /**
     * 收藏里 contentid 为 id 的那条，没有时为 null
     */
    public UserHistory getOneUserCollection(int id) {
        try {
            // Matches on contentid only, not contenttype, so when contents of different types
            // share an id, findFirst returns whichever matching row it meets first.
            return db.selector(UserHistory.class)
                    .where("contentid", "=", id)
                    .and("isHistory", "=", false)
                    .findFirst();
        } catch (DbException e) {
            LogUtil.e(e.getMessage(), e);
        }
        return null;
    }

    /**
     * 阅读历史，最近的在前；没有时返回空列表
     */
    public List<UserHistory> getHistoryList() {
        List<UserHistory> list = null;
        try {
            list = db.selector(UserHistory.class)
                    .where("isHistory", "=", true)
                    .orderBy("time", true)
                    .findAll();
        } catch (DbException e) {
            LogUtil.e(e.getMessage(), e);
        }
        return list != null ? list : new ArrayList<UserHistory>();
    }

    public void deleteHistory(int contentid) {
        try {
            // Removes history rows with this id across all content types and leaves favourites in
            // place.
            db.delete(UserHistory.class, WhereBuilder.b("contentid", "=", contentid)
                    .and("isHistory", "=", true));
        } catch (DbException e) {
            LogUtil.e(e.getMessage(), e);
        }
    }
}
