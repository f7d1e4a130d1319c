/*
 * Maps one search-history keyword to a row of the xUtils table search_history, with columns id,
 * word and time.
 */
package com.daltator.shishiyaowen.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 搜索历史关键词（db.SearchHistoryDao 存取）。
 */
@Table(name = "search_history")
public class KeyWord {

    /**
     * isId makes this the primary key and autoGen lets the database assign it on insert, so a new
     * KeyWord leaves it at 0.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "word")
    private String word;
    @Column(name = "time")
    private long time; // 搜索时间（毫秒）

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
