/*
 * Holds one activity sponsor: id, name, link, thumbnail URL and resource id. It is Serializable so
 * it can travel inside a serialized HuodongListItem, and it has only setters.
 */
package com.daltator.shishiyaowen.bean;

import java.io.Serializable;

/**
 * 活动主办方。
 */
public class SponsorUrlListItem implements Serializable {

    private int id;
    private String sponsor;
    private String linkAddress;
    /**
     * The thumbnail URL and sponsorResourceId are set separately; nothing derives one from the
     * other.
     */
    private String sponsorThumbnail;
    private int sponsorResourceId;

    public void setId(int id) {
        this.id = id;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    public void setLinkAddress(String linkAddress) {
        this.linkAddress = linkAddress;
    }

    public void setSponsorThumbnail(String sponsorThumbnail) {
        this.sponsorThumbnail = sponsorThumbnail;
    }

    public void setSponsorResourceId(int sponsorResourceId) {
        this.sponsorResourceId = sponsorResourceId;
    }
}
