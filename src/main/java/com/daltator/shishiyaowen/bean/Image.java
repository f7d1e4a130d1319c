/*
 * Carries one picture in two sizes with an optional caption, plus the extra fields that a splash
 * ad or a gallery picture needs: display seconds, an open-type code, a link and the related
 * Content. Fields are set one by one, or the two URLs are set together through the second
 * constructor.
 */
package com.daltator.shishiyaowen.bean;

import java.io.Serializable;

/**
 * 图片（列表缩略图、图集图片、启动页广告图）。
 */
public class Image implements Serializable {

    private String imgUrl;
    private String imgUrlBig; // 大图
    private String desc;
    /**
     * Defaults to 0 when the server sends nothing.
     */
    private int duration; // 启动页广告的展示秒数
    /**
     * Has only a setter here, and it defaults to 0 when unset, so under the rule above an ad with
     * no type falls to the linkUrl branch.
     */
    private int type; // 启动页广告：2 打开内容，其余打开 linkUrl
    private String linkUrl;
    private Content content; // 启动页广告要打开的内容，或图集图片所属的内容

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrlBig() {
        return imgUrlBig;
    }

    public void setImgUrlBig(String imgUrlBig) {
        this.imgUrlBig = imgUrlBig;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public Image() {
    }

    /**
     * Sets only the two URLs and leaves the rest at their defaults: duration 0, type 0, and desc,
     * linkUrl and content null.
     */
    public Image(String imgUrl, String imgUrlBig) {
        this.imgUrl = imgUrl;
        this.imgUrlBig = imgUrlBig;
    }
}
