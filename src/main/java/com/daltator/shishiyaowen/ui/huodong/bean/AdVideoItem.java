/*
 * Plain holder for one promo video of an activity: resource id, playback url, transcode status and
 * cover image url, each with a getter and setter. Being Serializable, it can travel whole inside
 * an Intent or Bundle.
 */
package com.daltator.shishiyaowen.ui.huodong.bean;

import java.io.Serializable;

/**
 * 活动详情里的宣传视频（adVideo 的一项）
 */
public class AdVideoItem implements Serializable {
    private int resourceId;
    private String url;
    /** 转码状态 */
    private int transcodeStatus;
    /**
     * Image url for the cover, kept apart from the video url.
     */
    private String coverUrl;

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getTranscodeStatus() {
        return transcodeStatus;
    }

    public void setTranscodeStatus(int transcodeStatus) {
        this.transcodeStatus = transcodeStatus;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}
