/*
 * A mutable, Serializable bean for one comment or live guest speech: the author's id, name, avatar
 * and role, creation time, text, counters, pictures and an optional video with its cover picture.
 * Being Serializable, it also requires the pictureList instance to be serializable whenever an
 * instance is serialized. The String id is the key that Content uses to find a comment among its
 * top comments.
 */
package com.daltator.shishiyaowen.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 评论（文章热门评论、直播间嘉宾发言）。
 */
public class Comment implements Serializable {

    /**
     * Content.getCommentById matches this id with String.equals against the requested id, so a
     * comment whose id is null is never found there.
     */
    private String id;
    private int memberId;
    private String memberName;
    private String memberImg;
    private String roleName; // 直播嘉宾角色
    private String createTime;
    private String text;
    /**
     * Both counters accept any int through their setters; nothing here bounds them or keeps them
     * in step with other data.
     */
    private int topCount;
    private int commentCount;
    private int speechId; // 直播嘉宾发言 id
    /**
     * pictureList, roleName, speechId and videoUrlpicture have setters only, so this class never
     * reads them back.
     */
    private List<String> pictureList;
    private String videoUrl;
    private String videoUrlpicture;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberImg() {
        return memberImg;
    }

    public void setMemberImg(String memberImg) {
        this.memberImg = memberImg;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setSpeechId(int speechId) {
        this.speechId = speechId;
    }

    public void setPictureList(List<String> pictureList) {
        this.pictureList = pictureList;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVideoUrlpicture(String videoUrlpicture) {
        this.videoUrlpicture = videoUrlpicture;
    }
}
