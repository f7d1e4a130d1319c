/*
 * Maps one row of the local user_history table through xUtils column annotations. HistoryDao fills
 * these rows and uses the same shape for both reading history and favourites, told apart by the
 * isHistory column.
 */
package com.daltator.shishiyaowen.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 本机的浏览历史 / 收藏记录（db.HistoryDao 存取）。isHistory 为 true 是浏览历史，false 是收藏。
 */
@Table(name = "user_history")
public class UserHistory {

    /**
     * Primary key generated by the database on save, so callers never set it and the class offers
     * no setter for it.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "contentid")
    private int contentid;
    @Column(name = "contenttype")
    private int contenttype;
    @Column(name = "contentname")
    private String contentname;
    @Column(name = "imgurl")
    private String imgurl;
    @Column(name = "isSpecialContent")
    private int isSpecialContent;
    /**
     * HistoryDao.save first deletes rows matching this content id, type and flag, then inserts the
     * new row.
     */
    @Column(name = "isHistory")
    private boolean isHistory;
    @Column(name = "time")
    private long time; // 保存时间（毫秒）

    public int getContentid() {
        return contentid;
    }

    public void setContentid(int contentid) {
        this.contentid = contentid;
    }

    public int getContenttype() {
        return contenttype;
    }

    public void setContenttype(int contenttype) {
        this.contenttype = contenttype;
    }

    public String getContentname() {
        return contentname;
    }

    public void setContentname(String contentname) {
        this.contentname = contentname;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    /**
     * Returns the stored int as it is, not a boolean, despite the is-prefix.
     */
    public int isSpecialContent() {
        return isSpecialContent;
    }

    public void setSpecialContent(int isSpecialContent) {
        this.isSpecialContent = isSpecialContent;
    }

    public void setIsHistory(boolean isHistory) {
        this.isHistory = isHistory;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
