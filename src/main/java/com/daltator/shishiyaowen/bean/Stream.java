/*
 * Describes one bitrate stream: its name, play URL and whether it is the default. Only the play
 * URL can be read back.
 */
package com.daltator.shishiyaowen.bean;

import java.io.Serializable;

/**
 * 码流。
 */
public class Stream implements Serializable {

    private String bitStreamName;
    private String playUrl;
    /**
     * Defaults to false, and the setter is named setIsdefault.
     */
    private boolean isdefault; // 是否默认码流

    public void setBitStreamName(String bitStreamName) {
        this.bitStreamName = bitStreamName;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setIsdefault(boolean isdefault) {
        this.isdefault = isdefault;
    }
}
