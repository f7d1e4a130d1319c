/*
 * Serializable holder for one tip-off video's URL and its width and height, which stay 0 until
 * set.
 */
package com.daltator.shishiyaowen.ui.baoliao.bean;

import java.io.Serializable;

/**
 * 爆料详情里的一个视频
 */
public class BaoLVideo implements Serializable {
    private String videoUrl;
    private int videoWidth;
    private int videoHeight;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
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
