/*
 * Keeps searched keywords in the shared database, one row per word, and lists them newest first.
 * Errors are logged and not passed to the caller.
 */
package com.daltator.shishiyaowen.db;

import com.daltator.shishiyaowen.base.App;
import com.daltator.shishiyaowen.bean.KeyWord;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.util.LogUtil;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 搜索历史关键词
 */
public class SearchHistoryDao {

    private final DbManager db;

    public SearchHistoryDao() {
        db = x.getDb(App.getDaoConfig());
    }

    /**
     * 保存关键词；同一个词只留一条，时间更新为这次
     */
    public void addKeyWord(KeyWord keyWord) {
        // Skips a null object, a null word, and a word that is blank after trimming, such as three
        // spaces.
        if (keyWord == null || keyWord.getWord() == null || keyWord.getWord().trim().length() == 0) {
            return;
        }
        try {
            // Delete by the exact word, then save. The match uses the untrimmed word, so "news"
            // and " news" stay as separate rows.
            db.delete(KeyWord.class, WhereBuilder.b("word", "=", keyWord.getWord()));
            db.save(keyWord);
        } catch (DbException e) {
            LogUtil.e(e.getMessage(), e);
        }
    }

    /**
     * 所有关键词，最近搜的在前；没有时返回空列表
     */
    public List<KeyWord> getHistories() {
        List<KeyWord> list = null;
        try {
            // Sorted by the time column descending, using whatever time the caller set on each
            // KeyWord.
            list = db.selector(KeyWord.class).orderBy("time", true).findAll();
        } catch (DbException e) {
            LogUtil.e(e.getMessage(), e);
        }
        return list != null ? list : new ArrayList<KeyWord>();
    }

    public void deteleAll() {
        try {
            // Deletes every keyword row.
            db.delete(KeyWord.class);
        } catch (DbException e) {
            LogUtil.e(e.getMessage(), e);
        }
    }
}
