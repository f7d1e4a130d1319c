/*
 * Holds one entry of the user's sign-up list. Every field is read-only here except the support
 * count.
 */
package com.daltator.shishiyaowen.bean;

/**
 * 我参加的活动报名（Gson，字段名即 JSON 键）。
 */
public class ApplyFormListItem {

    private int applyFormId;
    private String applyFormTitle;
    private int applyFormStatus;
    private int supportCount; // 点赞数

    public int getApplyFormId() {
        return applyFormId;
    }

    public String getApplyFormTitle() {
        return applyFormTitle;
    }

    public int getApplyFormStatus() {
        return applyFormStatus;
    }

    public int getSupportCount() {
        return supportCount;
    }

    /**
     * The only setter, which makes supportCount the one value that can change after the object is
     * built.
     */
    public void setSupportCount(int supportCount) {
        this.supportCount = supportCount;
    }
}
