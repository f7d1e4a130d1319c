/*
 * Plain holder for a share: an id, a content type, and the title, subtitle, image and URL to
 * share. It is declared Shareable and Serializable, and every field stays 0 or null until its
 * setter is called.
 */
package com.daltator.shishiyaowen.ui.baoliao.bean;

import com.daltator.shishiyaowen.bean.Shareable;

import java.io.Serializable;

/**
 * 分享用的数据（爆料详情、自媒体详情）
 */
public class NewBaoLiaoShare implements Shareable, Serializable {

    private int id;
    /**
     * A plain int with no validation; the code that reads it decides what each value means.
     */
    private int contentType;
    private String shareTitle;
    private String shareSubTitle;
    private String shareImg;
    private String shareUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareSubTitle() {
        return shareSubTitle;
    }

    public void setShareSubTitle(String shareSubTitle) {
        this.shareSubTitle = shareSubTitle;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
