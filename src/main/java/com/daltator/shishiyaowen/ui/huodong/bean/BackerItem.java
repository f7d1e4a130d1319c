/*
 * Plain holder for one supporting unit of an activity: id, name, link, resource id and thumbnail
 * url, each with a getter and setter. It is Serializable, so it can be passed whole in an Intent
 * or Bundle.
 */
package com.daltator.shishiyaowen.ui.huodong.bean;

import java.io.Serializable;

/**
 * 活动支持单位（backers 的一项）
 */
public class BackerItem implements Serializable {
    /**
     * A new instance holds 0 for the ints and null for the strings until they are set.
     */
    private int id;
    private String backerName;
    private String backerURL;
    private int backerResourceId;
    private String backerThumbnail;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBackerName() {
        return backerName;
    }

    public void setBackerName(String backerName) {
        this.backerName = backerName;
    }

    public String getBackerURL() {
        return backerURL;
    }

    public void setBackerURL(String backerURL) {
        this.backerURL = backerURL;
    }

    public int getBackerResourceId() {
        return backerResourceId;
    }

    public void setBackerResourceId(int backerResourceId) {
        this.backerResourceId = backerResourceId;
    }

    public String getBackerThumbnail() {
        return backerThumbnail;
    }

    public void setBackerThumbnail(String backerThumbnail) {
        this.backerThumbnail = backerThumbnail;
    }
}
