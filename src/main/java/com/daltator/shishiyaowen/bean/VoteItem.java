/*
 * Carries one poll option: id, title, image, raw vote count, percentage share and a
 * default-selected flag. Being Serializable, it is written along with the Vote whose list holds
 * it.
 */
package com.daltator.shishiyaowen.bean;

import java.io.Serializable;

/**
 * 投票选项。
 */
public class VoteItem implements Serializable {

    private int itemId;
    private String title;
    private String image;
    private int count;
    /**
     * An int, so a fractional share cannot be held; whoever sets it decides the rounding.
     */
    private int percent; // 得票百分比
    private boolean isDefault;

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
