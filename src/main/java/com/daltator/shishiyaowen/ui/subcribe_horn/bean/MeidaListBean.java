/*
 * Holds the same fields as ContentBeanWithMedia minus its nested content record, in private fields
 * with matching getters and setters. Each setter stores its argument as given and each getter
 * returns it, with no checks, conversions or derived values. Unset ints read 0 and unset Strings
 * read null. There is no static state, so instances are independent and calls may come in any
 * order.
 */
package com.daltator.shishiyaowen.ui.subcribe_horn.bean;

/*媒体列表简单信息 */
public class MeidaListBean {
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
     * The id is a plain int with no uniqueness or range check, and 0 is both the default and a
     * value the setter accepts.
     */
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
     * Stored only; this class neither sorts by it nor compares instances, and it has no equals or
     * hashCode of its own, so two beans with equal fields are still unequal.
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
     * Returned as an int; the setter accepts any int, so a value outside 0 and 1 is kept
     * unchanged.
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

    /**
     * Publish times are Strings, kept exactly as set; no parsing, formatting or time-zone
     * conversion happens here.
     */
    public String getWapPublishTime() {
        return wapPublishTime;
    }

    public void setWapPublishTime(String wapPublishTime) {
        this.wapPublishTime = wapPublishTime;
    }

    /**
     * The publish status is an int that the class gives no names or limits to, so any value
     * round-trips.
     */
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
     * Image paths come back exactly as stored, with no base address joined on, and null if never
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
     * Replaces the focus image path outright; passing null clears it.
     */
    public void setFocusImagePath(String focusImagePath) {
        this.focusImagePath = focusImagePath;
    }
}
