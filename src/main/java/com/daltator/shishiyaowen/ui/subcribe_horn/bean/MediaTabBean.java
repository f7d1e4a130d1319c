/*
 * Holds one content-category tab on a self-media detail page as plain fields with getters and
 * setters; the int ids read 0 until they are set.
 */
package com.daltator.shishiyaowen.ui.subcribe_horn.bean;

/**
 * 自媒体详情页的内容分类 tab
 */
public class MediaTabBean {
    /** 内容分类id */
    private int id;
    private String name;
    /** 所属自媒体id */
    private int freChannelId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getFreChannelId() {
        return freChannelId;
    }

    public void setFreChannelId(int freChannelId) {
        this.freChannelId = freChannelId;
    }
}
