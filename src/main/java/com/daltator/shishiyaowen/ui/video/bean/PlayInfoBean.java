/*
 * Holds one video's stream address, cover address, and frame width and height as plain
 * Serializable fields. Width and height stay 0 when unset, so any code that derives an aspect
 * ratio from them must guard against dividing by zero.
 */
package com.daltator.shishiyaowen.ui.video.bean;

import java.io.Serializable;

/**
 * 视频播放信息
 */
public class PlayInfoBean implements Serializable {
    private String playUrl;
    /** 封面 */
    private String samplePicUrl;
    private int videoWidth;
    private int videoHeight;

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getSamplePicUrl() {
        return samplePicUrl;
    }

    public void setSamplePicUrl(String samplePicUrl) {
        this.samplePicUrl = samplePicUrl;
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
