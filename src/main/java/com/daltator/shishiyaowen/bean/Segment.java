/*
 * Pairs a title with the list of streams for one video segment.
 */
package com.daltator.shishiyaowen.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 视频分段，每段有若干码流。
 */
public class Segment implements Serializable {

    private String title;
    private List<Stream> streamList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the stored list itself, which may be null, so changes made through it change the
     * segment.
     */
    public List<Stream> getStreamList() {
        return streamList;
    }

    public void setStreamList(List<Stream> streamList) {
        this.streamList = streamList;
    }
}
