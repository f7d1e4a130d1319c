/*
 * Serializable bean for one tip-off. It holds text, author, time, image, video, audio, review,
 * reply, share and location fields, each with a plain getter and setter. Being Serializable lets
 * it go into an Intent, and the public list sets only its id before opening the detail screen.
 */
package com.daltator.shishiyaowen.ui.baoliao.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 爆料（旧接口 programList 的一项 / getProgram 详情）
 */
public class BaoliaoContent implements Serializable {
    /**
     * 0 until set; the public tip-off list sets only this field before opening the detail.
     */
    private int id;
    private String title;
    /** 关键词 */
    private String tags;
    /** 爆料地点 */
    private String address;
    private String username;
    private String usernickname;
    private String userPhoto;
    /** 显示用的时间 */
    private String time;
    /** 发布时间原文 */
    private String timeInssue;
    /** 爆料内容 */
    private String message;
    /**
     * imgUrl holds one image URL and imgUrlList holds several; the bean does not keep the two in
     * sync.
     */
    private String imgUrl;
    private List<String> imgUrlList;
    /**
     * videoId and videoUrl describe a single video while videoList holds BaoLVideo entries with
     * sizes; nothing here links them.
     */
    private String videoId;
    private String videoUrl;
    private List<BaoLVideo> videoList;
    private String videoScreenshot;
    /**
     * An int, so a missing audio reads as 0 rather than null.
     */
    private int audioId;
    private String picFileId;
    /** 审核状态 */
    private int status;
    /** 回复内容 */
    private String reply;
    private String shareUrl;
    /**
     * Stays 0 until set; the bean does not track comments itself.
     */
    private int commentTotal;
    /**
     * Both coordinates default to 0.0 when unset, which cannot be told apart from a real zero.
     */
    private double longitude;
    private double latitude;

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

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsernickname() {
        return usernickname;
    }

    public void setUsernickname(String usernickname) {
        this.usernickname = usernickname;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTimeInssue() {
        return timeInssue;
    }

    public void setTimeInssue(String timeInssue) {
        this.timeInssue = timeInssue;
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

    /**
     * Returns the list object held, not a copy, so a caller that edits it changes this bean.
     */
    public List<String> getImgUrlList() {
        return imgUrlList;
    }

    /**
     * Keeps the caller's list object itself; later changes to that list show up here.
     */
    public void setImgUrlList(List<String> imgUrlList) {
        this.imgUrlList = imgUrlList;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Returns the held list, not a copy, as getImgUrlList does.
     */
    public List<BaoLVideo> getVideoList() {
        return videoList;
    }

    /**
     * Stores the given list object as is.
     */
    public void setVideoList(List<BaoLVideo> videoList) {
        this.videoList = videoList;
    }

    public String getVideoScreenshot() {
        return videoScreenshot;
    }

    public void setVideoScreenshot(String videoScreenshot) {
        this.videoScreenshot = videoScreenshot;
    }

    public int getAudioId() {
        return audioId;
    }

    public void setAudioId(int audioId) {
        this.audioId = audioId;
    }

    public String getPicFileId() {
        return picFileId;
    }

    public void setPicFileId(String picFileId) {
        this.picFileId = picFileId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    /**
     * 0.0 when the tip-off carries no location.
     */
    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    /**
     * Set together with longitude; each setter stores its own value and checks no range.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
