/*
 * Plain holder for one organizing unit of an activity: id, name, link, resource id and thumbnail
 * url, each with a getter and setter, matching BackerItem field for field. As a Serializable it
 * can be put whole into an Intent or Bundle.
 */
package com.daltator.shishiyaowen.ui.huodong.bean;

import java.io.Serializable;

/**
 * 活动主办单位（organizers 的一项）
 */
public class Organizers implements Serializable {
    /**
     * Ints start at 0 and strings at null on a new instance, so an id never set reads as 0.
     */
    private int id;
    private String organizerName;
    private String organizerURL;
    private int organizerResourceId;
    private String organizerThumbnail;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrganizerName() {
        return organizerName;
    }

    public void setOrganizerName(String organizerName) {
        this.organizerName = organizerName;
    }

    public String getOrganizerURL() {
        return organizerURL;
    }

    public void setOrganizerURL(String organizerURL) {
        this.organizerURL = organizerURL;
    }

    public int getOrganizerResourceId() {
        return organizerResourceId;
    }

    public void setOrganizerResourceId(int organizerResourceId) {
        this.organizerResourceId = organizerResourceId;
    }

    public String getOrganizerThumbnail() {
        return organizerThumbnail;
    }

    public void setOrganizerThumbnail(String organizerThumbnail) {
        this.organizerThumbnail = organizerThumbnail;
    }
}
