/*
 * One draft row as listBaoliao reads it back. The draft table also stores address, coordinates,
 * phone and tags, but none of these are copied into this model, so a draft read through it lacks
 * them.
 */
package com.daltator.shishiyaowen.ui.baoliao.bean;

import java.io.Serializable;

/**
 * 爆料草稿（DatabaseUtil 保存的一行）
 */
public class SaveContentModle implements Serializable {
    /** 草稿在本地库里的id */
    private int id;
    /**
     * May be null, because the table column allows NULL and listBaoliao copies it unchanged.
     */
    private String title;
    /** 保存的日期 yyyy-MM-dd */
    private String dateTime;
    private String message;
    /** 图片路径，逗号分隔 */
    private String imgUrl;
    /** 视频路径 */
    private String videoUrl;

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

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
