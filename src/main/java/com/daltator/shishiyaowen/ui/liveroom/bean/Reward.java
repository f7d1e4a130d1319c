/*
 * Serializable donation option holding a display name and an amount. The amount is kept as the
 * server's string, and RewardDialog and BulletInfo use it without parsing.
 */
package com.daltator.shishiyaowen.ui.liveroom.bean;

import java.io.Serializable;

/**
 * 直播间打赏选项（donationOption.options 的一项）
 */
public class Reward implements Serializable {

    private String name;
    /** 金额 */
    private String amount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
