/*
 * Holds a special topic with its title, summary, cover image, publish time, share link, content
 * type and grouped columns, and serves these as share data through Shareable. getShareTitle,
 * getShareImg and the inherited getId, getShareUrl and getContentType return fields directly.
 * getShareSubTitle falls back to the title when the summary is empty.
 */
package com.daltator.shishiyaowen.bean;

import android.text.TextUtils;

import java.util.List;

/**
 * 专题，内容按栏目分组；可分享。
 */
public class Special implements Shareable {

    private int id;
    private String title;
    private String summary;
    private String imgUrl;
    private String publishTime;
    private String shareUrl;
    private int contentType;
    /**
     * Stored as passed and may be null. The getter returns the same list object, so edits through
     * it change this Special.
     */
    private List<Column> columns;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public List<Column> getColumns() {
        return columns;
    }

    public void setColumns(List<Column> columns) {
        this.columns = columns;
    }

    @Override
    public String getShareTitle() {
        // Returns the title as is, null included.
        return title;
    }

    @Override
    public String getShareSubTitle() {
        // TextUtils.isEmpty treats null and "" alike. Example: summary "" with title "Spring"
        // gives "Spring", and summary "Intro" gives "Intro".
        return TextUtils.isEmpty(summary) ? title : summary;
    }

    @Override
    public String getShareImg() {
        // Uses the same cover image as the list.
        return imgUrl;
    }
}
