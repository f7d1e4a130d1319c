/*
 * Holds one sign-in record whose only value is the sign time, kept as a plain string.
 */
package com.daltator.shishiyaowen.bean;

/**
 * 签到记录。
 */
public class UserBookInData {

    private String signtime;

    public String getSigntime() {
        return signtime;
    }

    public void setSigntime(String signtime) {
        this.signtime = signtime;
    }
}
