/*
 * Holds one uploaded file in a sign-up form field: its resource id, transcode status, url, cover
 * url and video size, each with a getter and setter. The entry detail page reads only url, which
 * stands for the file in the field's joined text.
 */
package com.daltator.shishiyaowen.ui.huodong.bean;

import java.io.Serializable;

/**
 * 报名表单里上传的文件（customType 5 的 value 一项）
 */
public class CustomeItemFile implements Serializable {
    private int resourceId;
    private int transcodeStatus;
    private String url;
    private String coverUrl;
    /**
     * Width and height are plain ints and stay 0 on a new instance until set.
     */
    private int videoWidth;
    private int videoHeight;

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getTranscodeStatus() {
        return transcodeStatus;
    }

    public void setTranscodeStatus(int transcodeStatus) {
        this.transcodeStatus = transcodeStatus;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }
}
