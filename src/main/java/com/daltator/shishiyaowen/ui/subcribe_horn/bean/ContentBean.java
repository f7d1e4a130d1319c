/*
 * Holds one self-media article from a category's content list: its ids, type, text fields, publish
 * time and picture data. Which picture field applies depends on contentType, following the field
 * notes: smallPicUrl for news and picList for galleries.
 */
package com.daltator.shishiyaowen.ui.subcribe_horn.bean;

import java.util.List;

/**
 * 自媒体文章
 */
public class ContentBean {
    /**
     * A separate field from contentId; nothing in this class links the two.
     */
    private int id;
    private int contentId;
    /**
     * Numeric type code; 5 and 6 are the values the picture fields refer to.
     */
    private int contentType;
    private String title;
    private String subtitle;
    private String summary;
    private String editor;
    /**
     * Kept as the server's string; nothing here parses it.
     */
    private String publishTime;
    /** 新闻（类型5）的小图 */
    private String smallPicUrl;
    /** 图集（类型6）的图片 */
    private List<PicListBean> picList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getSmallPicUrl() {
        return smallPicUrl;
    }

    public void setSmallPicUrl(String smallPicUrl) {
        this.smallPicUrl = smallPicUrl;
    }

    public List<PicListBean> getPicList() {
        return picList;
    }

    public void setPicList(List<PicListBean> picList) {
        // Stores the given list itself.
        this.picList = picList;
    }

    /**
     * One gallery picture, holding only its url.
     */
    public static class PicListBean {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
