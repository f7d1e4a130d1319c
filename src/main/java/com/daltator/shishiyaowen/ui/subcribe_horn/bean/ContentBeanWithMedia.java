/*
 * Holds one media entry's descriptive text, counters, publish states, time strings and image
 * paths, plus one nested content record, in plain private fields reached only through matching
 * getters and setters. No method checks, converts or derives anything: each setter stores its
 * argument unchanged and each getter hands back what was stored. An unset int reads 0, and an
 * unset String or nested record reads null. Calls may come in any order, and there are no static
 * fields, so instances share no state.
 */
package com.daltator.shishiyaowen.ui.subcribe_horn.bean;

public class ContentBeanWithMedia {
    /**
     * Id
     */
    private int id;
    /**
     * 名称
     */
    private String name;
    /**
     * 栏目类型
     */
    private int categoryId;
    /**
     * 简介
     */
    private String introduce;
    /**
     * Lcon资源Id
     */
    private int lconResourceId;
    /**
     * 资源Id
     */
    private int resourceId;
    /**
     * 焦点图资源Id
     */
    private int focusPictureid;
    /**
     * 排序
     */
    private int sort;
    /**
     * 订阅数
     */
    private int subscribeNum;
    /**
     * 是否订阅
     */
    private int isSubscribe;
    /**
     * 浏览数
     */
    private int browseNum;
    /**
     * 标签
     */
    private String tags;
    /**
     * 网站发布时间
     */
    private String wapPublishTime;
    /**
     * 网站发布状态
     */
    private int wapPublishStatus;
    /**
     * 应用发布时间
     */
    private String appPublishTime;
    /**
     * 应用发布状态
     */
    private int appPublishStatus;
    /**
     * 创建时间
     */
    private String creationTime;
    /**
     * 更新时间
     */
    private String modificationTime;
    /**
     * 大Icon图片路径
     */
    private String lconImagePath;
    /**
     * 列表图片路径
     */
    private String imagePath;
    /**
     * 焦点图片路径
     */
    private String focusImagePath;

    /**
     * Null until setContentJson is called, and nothing here creates a default record, so callers
     * reading nested values through getContentJson must handle that null.
     */
    private ContentJsonBean contentJson;

    /**
     * Declared static, so it can be built with new ContentBeanWithMedia.ContentJsonBean() without
     * an outer object, and it holds no link back to the entry that contains it.
     */
    public static class ContentJsonBean {

        private int contentId;
        /**
         * Kept as a raw int; nothing in this class restricts or names its values, so any meaning
         * comes from the code that reads it.
         */
        private int contentType;
        private String contentTitle;
        /**
         * Stored as text and never parsed here, so its format is whatever the setter was given.
         */
        private String contentPublishTime;
        private String contentPicUrl;
        /**
         * A plain int that defaults to 0 when never set; the class gives it no fixed set of
         * values.
         */
        private int fromFlag;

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

        public String getContentTitle() {
            return contentTitle;
        }

        public void setContentTitle(String contentTitle) {
            this.contentTitle = contentTitle;
        }

        public String getContentPublishTime() {
            return contentPublishTime;
        }

        public void setContentPublishTime(String contentPublishTime) {
            this.contentPublishTime = contentPublishTime;
        }

        public String getContentPicUrl() {
            return contentPicUrl;
        }

        public void setContentPicUrl(String contentPicUrl) {
            this.contentPicUrl = contentPicUrl;
        }

        public int getFromFlag() {
            return fromFlag;
        }

        public void setFromFlag(int fromFlag) {
            this.fromFlag = fromFlag;
        }
    }


    /**
     * Returns the stored reference itself, so changes made through its setters show in this entry
     * as well.
     */
    public ContentJsonBean getContentJson() {
        return contentJson;
    }

    /**
     * Keeps the passed reference rather than a copy, and accepts null, which clears the nested
     * record.
     */
    public void setContentJson(ContentJsonBean contentJson) {
        this.contentJson = contentJson;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public int getLconResourceId() {
        return lconResourceId;
    }

    public void setLconResourceId(int lconResourceId) {
        this.lconResourceId = lconResourceId;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getFocusPictureid() {
        return focusPictureid;
    }

    public void setFocusPictureid(int focusPictureid) {
        this.focusPictureid = focusPictureid;
    }

    /**
     * The sort value is only stored; nothing in this class orders entries by it.
     */
    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getSubscribeNum() {
        return subscribeNum;
    }

    public void setSubscribeNum(int subscribeNum) {
        this.subscribeNum = subscribeNum;
    }

    /**
     * The subscribed flag is an int rather than a boolean, and the setter accepts any int, so
     * values other than 0 and 1 pass through unchanged.
     */
    public int getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public int getBrowseNum() {
        return browseNum;
    }

    /**
     * Replaces the count outright; adding to it takes a get, an addition and this set, for example
     * reading 41 and storing 42.
     */
    public void setBrowseNum(int browseNum) {
        this.browseNum = browseNum;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    /**
     * Publish, creation and modification times are all kept as Strings, so no comparison or
     * time-zone handling happens in this class.
     */
    public String getWapPublishTime() {
        return wapPublishTime;
    }

    public void setWapPublishTime(String wapPublishTime) {
        this.wapPublishTime = wapPublishTime;
    }

    public int getWapPublishStatus() {
        return wapPublishStatus;
    }

    public void setWapPublishStatus(int wapPublishStatus) {
        this.wapPublishStatus = wapPublishStatus;
    }

    public String getAppPublishTime() {
        return appPublishTime;
    }

    public void setAppPublishTime(String appPublishTime) {
        this.appPublishTime = appPublishTime;
    }

    public int getAppPublishStatus() {
        return appPublishStatus;
    }

    public void setAppPublishStatus(int appPublishStatus) {
        this.appPublishStatus = appPublishStatus;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public String getModificationTime() {
        return modificationTime;
    }

    public void setModificationTime(String modificationTime) {
        this.modificationTime = modificationTime;
    }

    /**
     * Returns the path string as stored, with no base address prepended, and null if it was never
     * set.
     */
    public String getLconImagePath() {
        return lconImagePath;
    }

    public void setLconImagePath(String lconImagePath) {
        this.lconImagePath = lconImagePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getFocusImagePath() {
        return focusImagePath;
    }

    /**
     * Like every setter here it returns void, so calls cannot be chained.
     */
    public void setFocusImagePath(String focusImagePath) {
        this.focusImagePath = focusImagePath;
    }


}
