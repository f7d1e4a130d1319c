/*
 * Holds one column from search results. It has the same id, name, picture and subscribed fields as
 * ResultListJsonBean.ResultListBean, plus a follower count.
 */
package com.daltator.shishiyaowen.ui.medicalcircle.circlebean;

/**
 * 搜索圈子结果里的圈子
 */
public class SearchResultListJsonBean {
    private int columnId;
    private String columnName;
    private String pictureUrl;
    /** 关注人数 */
    private int followNumber;
    /** 1 已关注 */
    private int subscribed;

    public int getColumnId() {
        return columnId;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    /**
     * followNumber stays 0 when it is never set, which reads the same as a column with no
     * followers.
     */
    public int getFollowNumber() {
        return followNumber;
    }

    public void setFollowNumber(int followNumber) {
        this.followNumber = followNumber;
    }

    public int getSubscribed() {
        return subscribed;
    }

    public void setSubscribed(int subscribed) {
        this.subscribed = subscribed;
    }
}
