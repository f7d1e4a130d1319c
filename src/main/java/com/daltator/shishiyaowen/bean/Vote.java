/*
 * Carries one poll for the voting screens: its text and image, a start and end time as strings,
 * counters, whether the user may vote or has voted, single or multiple choice, a choice limit, a
 * linked draw id and its options as VoteItem objects. Being Serializable, the vote and every
 * VoteItem in voteItems are written together by Java serialisation, so the list's elements and any
 * new field must stay serialisable.
 */
package com.daltator.shishiyaowen.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 投票。
 */
public class Vote implements Serializable {

    /**
     * 单选 / 多选。
     */
    public enum Type {
        /**
         * Lower-case names, so name() and valueOf work with the exact strings single and multiple;
         * any other spelling is not a Type.
         */
        single, multiple
    }

    private int id;
    private String title;
    private String image;
    private String desc;
    private String question; // 子标题
    private String startTime;
    private String endTime;
    private int status;
    private int total; // 投票总数
    private int count;
    private boolean isAllowVote;
    private boolean isUserVoted;
    /**
     * Stays null until setType is called.
     */
    private Type type;
    /**
     * Only meaningful for Type.multiple; the class does not check it against the size of
     * voteItems.
     */
    private int multiselectNumber; // 多选时最多可选项数
    private int drawRaffleId; // 投票后抽奖 id
    /**
     * The setter stores the caller's list reference, not a copy, so later changes to that list
     * show up in this vote.
     */
    private List<VoteItem> voteItems;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isAllowVote() {
        return isAllowVote;
    }

    public void setIsAllowVote(boolean isAllowVote) {
        this.isAllowVote = isAllowVote;
    }

    public boolean isUserVoted() {
        return isUserVoted;
    }

    public void setIsUserVoted(boolean isUserVoted) {
        this.isUserVoted = isUserVoted;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public int getMultiselectNumber() {
        return multiselectNumber;
    }

    public void setMultiselectNumber(int multiselectNumber) {
        this.multiselectNumber = multiselectNumber;
    }

    public int getDrawRaffleId() {
        return drawRaffleId;
    }

    public void setDrawRaffleId(int drawRaffleId) {
        this.drawRaffleId = drawRaffleId;
    }

    public List<VoteItem> getVoteItems() {
        return voteItems;
    }

    public void setVoteItems(List<VoteItem> voteItems) {
        this.voteItems = voteItems;
    }
}
