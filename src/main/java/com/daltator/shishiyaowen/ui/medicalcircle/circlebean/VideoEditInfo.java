/*
 * Serializable pair of a video file path and a time value, with toString printing both fields.
 */
package com.daltator.shishiyaowen.ui.medicalcircle.circlebean;

import java.io.Serializable;

public class VideoEditInfo implements Serializable {

    public String path;
    public long time;

    @Override
    public String toString() {
        return "VideoEditInfo{" +
                "path='" + path + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
