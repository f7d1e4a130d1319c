/*
 * Holds the detail record for one media entry: the same descriptive, counter, publish-state, time
 * and image-path fields as MeidaListBean, plus a share URL and a list of MediaTabBean entries.
 * Every method is a plain getter or setter that stores or returns a field unchanged, with no
 * validation or derived values. Unset ints read 0, and unset Strings and the list read null.
 */
package com.daltator.shishiyaowen.ui.subcribe_horn.bean;

import java.util.List;

public class MediaDetialsDataBean {

    private int id;

    private String name;

    private int categoryId;

    private String introduce;

    private int lconResourceId;

    private int resourceId;

    private int focusPictureid;

    private int sort;

    private int subscribeNum;

    private int isSubscribe;

    private int browseNum;

    private String tags;

    private String wapPublishTime;

    private int wapPublishStatus;

    private String appPublishTime;

    private int appPublishStatus;

    /**
     * Stored as given; nothing here checks that it is a well-formed URL or builds it from the id.
     */
    private String shareUrl;

    private String creationTime;

    private String modificationTime;

    private String lconImagePath;

    private String imagePath;

    private String focusImagePath;

    /**
     * Null until setCategoryList is called, not an empty list, so a caller that loops over
     * getCategoryList on an unset record gets a NullPointerException.
     */
    private List<MediaTabBean> categoryList;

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
     * An int flag rather than a boolean; any int the setter receives is returned unchanged.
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

    public void setBrowseNum(int browseNum) {
        this.browseNum = browseNum;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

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

    /**
     * Creation and modification times are kept as Strings and never parsed, so their order cannot
     * be compared here.
     */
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

    public void setFocusImagePath(String focusImagePath) {
        this.focusImagePath = focusImagePath;
    }

    /**
     * Returns null if no share URL was ever set; no fallback value is built.
     */
    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this
     * record's categories.
     */
    public List<MediaTabBean> getCategoryList() {
        return categoryList;
    }

    /**
     * Keeps the caller's list reference, not a copy, so later changes the caller makes to that
     * list show through getCategoryList; passing null clears it.
     */
    public void setCategoryList(List<MediaTabBean> categoryList) {
        this.categoryList = categoryList;
    }
}
