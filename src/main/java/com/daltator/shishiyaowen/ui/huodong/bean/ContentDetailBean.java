/*
 * Holds one entrant's entry as fetched for the entry detail page: who submitted it and when, its
 * title and profile, its like count and the filled-in form fields. HuodongJoinItemDetailActivity
 * reads the title, profile, nickname, apply time, like count and the custom list.
 */
package com.daltator.shishiyaowen.ui.huodong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 活动报名作品详情
 */
public class ContentDetailBean implements Serializable {
    private int id;
    private int memberId;
    /** 点赞次数 */
    private int topTimes;
    private String title;
    private String profile;
    /**
     * Shown after the nickname, separated by four spaces, exactly as received.
     */
    private String applyTime;
    private String memberNickName;
    private String memberProfile;
    private String shareUrl;
    /** 报名表单项 */
    private List<CustomeItem> custom;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getTopTimes() {
        return topTimes;
    }

    public void setTopTimes(int topTimes) {
        this.topTimes = topTimes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getMemberNickName() {
        return memberNickName;
    }

    public void setMemberNickName(String memberNickName) {
        this.memberNickName = memberNickName;
    }

    public String getMemberProfile() {
        return memberProfile;
    }

    public void setMemberProfile(String memberProfile) {
        this.memberProfile = memberProfile;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public List<CustomeItem> getCustom() {
        return custom;
    }

    public void setCustom(List<CustomeItem> custom) {
        this.custom = custom;
    }
}
