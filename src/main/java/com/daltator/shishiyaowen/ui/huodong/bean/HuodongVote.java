/*
 * Pairs the id of the vote bound to an activity with its raffle id. The detail page shows its vote
 * button only for a positive voteId and passes both ids on.
 */
package com.daltator.shishiyaowen.ui.huodong.bean;

import java.io.Serializable;

/**
 * 活动绑定的投票
 */
public class HuodongVote implements Serializable {
    private int voteId;
    /** 投票抽奖id */
    private int voteRaffleId;

    public int getVoteId() {
        return voteId;
    }

    public void setVoteId(int voteId) {
        this.voteId = voteId;
    }

    public int getVoteRaffleId() {
        return voteRaffleId;
    }

    public void setVoteRaffleId(int voteRaffleId) {
        this.voteRaffleId = voteRaffleId;
    }
}
