/*
 * Describes one activity in full: its texts, time window, place and coordinates, counts, flags for
 * applying, signing up, voting and live sign-up, several raffle settings, and lists of sponsors,
 * backers, organizers and ad videos, plus a vote. It is plain state with accessors and no logic,
 * and every setter just overwrites one field. Because it implements Serializable, Java
 * serialization writes the nested lists and the vote along with it, so their element types must be
 * serializable too.
 */
package com.daltator.shishiyaowen.bean;

import com.daltator.shishiyaowen.ui.huodong.bean.AdVideoItem;
import com.daltator.shishiyaowen.ui.huodong.bean.BackerItem;
import com.daltator.shishiyaowen.ui.huodong.bean.HuodongVote;
import com.daltator.shishiyaowen.ui.huodong.bean.Organizers;

import java.io.Serializable;
import java.util.List;

/**
 * 活动详情。
 */
public class HuodongDetail implements Serializable {

    /**
     * With no serialVersionUID declared, Java derives one from the class's members, so adding,
     * removing or renaming fields or methods changes it and copies serialized before the change
     * fail to read back.
     */
    private int id;
    private String activityName;
    private String activityDetail;
    private String subject;
    private String form;
    private String description;
    /**
     * Start and end times are held as strings exactly as given; this class never parses or
     * compares them.
     */
    private String startTime;
    private String endTime;
    private String address;
    /**
     * Longitude and latitude default to 0.0 when never set, which cannot be told apart from a real
     * coordinate of 0.
     */
    private double longitude;
    private double latitude;
    private String pictureUrl;
    private String shareUrl;
    /**
     * Any string is accepted here; no set of allowed status values is checked.
     */
    private String status;
    private int applyCount;
    private int participantsNumber;
    private int applyFormType;
    /**
     * The boolean flags start as false until their setters run; setIsNeedApply pairs with the
     * getter isNeedApply(), and the other flags follow the same naming.
     */
    private boolean isNeedApply;
    private boolean isSupportSignUp;
    private boolean isApplyValid;
    private boolean isVoteValid;
    private boolean isLiveSignUp;
    private String liveRoomId;
    /**
     * Raffle ids, form and times default to 0 when never set, the same as an explicit 0.
     */
    private int relatedSignedRaffleId;
    private int raffleId;
    private int raffleForm;
    private int signUpRaffleId;
    private int applyRaffleId;
    private int applyRaffleTimes;
    /**
     * Unlike the boolean is-flags above, this one is an int and any int value is accepted.
     */
    private int isMultiselect;
    private int multiselectNumber;
    private int voteTimes;
    /**
     * List setters store the caller's list reference, not a copy, so later edits to that list are
     * visible through this object.
     */
    private List<SponsorUrlListItem> sponsorUrlList;
    private List<BackerItem> backers;
    private List<Organizers> organizers;
    private List<AdVideoItem> adVideo;
    /**
     * Null until setVote runs; getVote() returns the same reference that was stored.
     */
    private HuodongVote vote;

    public void setId(int id) {
        this.id = id;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityDetail() {
        return activityDetail;
    }

    public void setActivityDetail(String activityDetail) {
        this.activityDetail = activityDetail;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setForm(String form) {
        this.form = form;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setApplyCount(int applyCount) {
        this.applyCount = applyCount;
    }

    public int getParticipantsNumber() {
        return participantsNumber;
    }

    public void setParticipantsNumber(int participantsNumber) {
        this.participantsNumber = participantsNumber;
    }

    public void setApplyFormType(int applyFormType) {
        this.applyFormType = applyFormType;
    }

    /**
     * Returns false when setIsNeedApply was never called.
     */
    public boolean isNeedApply() {
        return isNeedApply;
    }

    public void setIsNeedApply(boolean isNeedApply) {
        this.isNeedApply = isNeedApply;
    }

    public boolean isSupportSignUp() {
        return isSupportSignUp;
    }

    public void setIsSupportSignUp(boolean isSupportSignUp) {
        this.isSupportSignUp = isSupportSignUp;
    }

    public void setIsApplyValid(boolean isApplyValid) {
        this.isApplyValid = isApplyValid;
    }

    public boolean isVoteValid() {
        return isVoteValid;
    }

    public void setIsVoteValid(boolean isVoteValid) {
        this.isVoteValid = isVoteValid;
    }

    public void setIsLiveSignUp(boolean isLiveSignUp) {
        this.isLiveSignUp = isLiveSignUp;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public void setRelatedSignedRaffleId(int relatedSignedRaffleId) {
        this.relatedSignedRaffleId = relatedSignedRaffleId;
    }

    public void setRaffleId(int raffleId) {
        this.raffleId = raffleId;
    }

    public void setRaffleForm(int raffleForm) {
        this.raffleForm = raffleForm;
    }

    public void setSignUpRaffleId(int signUpRaffleId) {
        this.signUpRaffleId = signUpRaffleId;
    }

    public void setApplyRaffleId(int applyRaffleId) {
        this.applyRaffleId = applyRaffleId;
    }

    public void setApplyRaffleTimes(int applyRaffleTimes) {
        this.applyRaffleTimes = applyRaffleTimes;
    }

    public void setIsMultiselect(int isMultiselect) {
        this.isMultiselect = isMultiselect;
    }

    public void setMultiselectNumber(int multiselectNumber) {
        this.multiselectNumber = multiselectNumber;
    }

    public void setVoteTimes(int voteTimes) {
        this.voteTimes = voteTimes;
    }

    public void setSponsorUrlList(List<SponsorUrlListItem> sponsorUrlList) {
        this.sponsorUrlList = sponsorUrlList;
    }

    public void setBackers(List<BackerItem> backers) {
        this.backers = backers;
    }

    public void setOrganizers(List<Organizers> organizers) {
        this.organizers = organizers;
    }

    public void setAdVideo(List<AdVideoItem> adVideo) {
        this.adVideo = adVideo;
    }

    public HuodongVote getVote() {
        return vote;
    }

    public void setVote(HuodongVote vote) {
        this.vote = vote;
    }
}
