/*
 * Holds one activity entry as a mutable bean: id, name, time range, subject and form, picture,
 * status, signup review state, address and city, participant count, share link and sponsors. Each
 * field is private and filled through its own setter. Only some fields have getters, so
 * activityTime, subject, form, description, city, shareUrl and sponsorUrlList can be set but not
 * read back through this class. It is Serializable, and so is SponsorUrlListItem, so a whole entry
 * can go through Java serialization.
 */
package com.daltator.shishiyaowen.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 活动列表项。
 */
public class HuodongListItem implements Serializable {

    private int id;
    private String activityName;
    /**
     * The combined range is kept apart from startTime and endTime, and no setter derives one form
     * from the other, so code that fills only one form leaves the other null.
     */
    private String activityTime; // 开始~结束
    private String startTime;
    private String endTime;
    private String subject;
    private String form;
    private String pictureUrl;
    private String status;
    private int checkStatus; // 报名审核状态
    private String description;
    private String address;
    private String city;
    /**
     * Stays 0 when never set, which reads the same as an activity with no participants.
     */
    private int participantsNumber;
    private String shareUrl;
    /**
     * The setter keeps the caller's list object itself, so later changes to that list show up
     * here.
     */
    private List<SponsorUrlListItem> sponsorUrlList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setForm(String form) {
        this.form = form;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getParticipantsNumber() {
        return participantsNumber;
    }

    public void setParticipantsNumber(int participantsNumber) {
        this.participantsNumber = participantsNumber;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSponsorUrlList(List<SponsorUrlListItem> sponsorUrlList) {
        this.sponsorUrlList = sponsorUrlList;
    }
}
