/*
 * Holds a template style string for each of a column's live, gallery, activity and video lists.
 * Only the gallery and activity values have getters.
 */
package com.daltator.shishiyaowen.bean;

/**
 * 栏目下各类列表的模板样式。
 */
public class ColumnTemplateStyleData {

    private String live;
    private String gallery;
    private String activity;
    private String video;

    public void setLive(String live) {
        this.live = live;
    }

    public String getGallery() {
        return gallery;
    }

    public void setGallery(String gallery) {
        this.gallery = gallery;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
