/*
 * Serializable bean holding one template's style string, a content count and seven display or
 * support switches, each set through its own setter.
 */
package com.daltator.shishiyaowen.styletype;

import java.io.Serializable;

/**
 * 模板样式：style 为样式（或主题）编码，其余为模板的显示开关。
 */
public class TemplateStyle implements Serializable {

    /**
     * Only this field has a getter; StyleType.typeTheme can turn its digits into the numeric code.
     */
    private String style;
    /**
     * Stays 0 unless setContentCount is called.
     */
    private int contentCount;
    /**
     * Every boolean switch from here down stays false until its setter is called, which is Java's
     * default for boolean fields.
     */
    private boolean isDisplayTitle;
    private boolean isDisplayMore;
    private boolean isDisplayShare;
    private boolean isDisplayCollection;
    private boolean isSupportComment;
    private boolean isSupportDescription;
    private boolean isSupportRelatedVideo;

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setContentCount(int contentCount) {
        this.contentCount = contentCount;
    }

    public void setIsDisplayTitle(boolean isDisplayTitle) {
        this.isDisplayTitle = isDisplayTitle;
    }

    public void setIsDisplayMore(boolean isDisplayMore) {
        this.isDisplayMore = isDisplayMore;
    }

    public void setIsDisplayShare(boolean isDisplayShare) {
        this.isDisplayShare = isDisplayShare;
    }

    public void setIsDisplayCollection(boolean isDisplayCollection) {
        this.isDisplayCollection = isDisplayCollection;
    }

    public void setIsSupportComment(boolean isSupportComment) {
        this.isSupportComment = isSupportComment;
    }

    public void setIsSupportDescription(boolean isSupportDescription) {
        this.isSupportDescription = isSupportDescription;
    }

    public void setIsSupportRelatedVideo(boolean isSupportRelatedVideo) {
        this.isSupportRelatedVideo = isSupportRelatedVideo;
    }
}
