/*
 * A mutable, Serializable bean for one advertisement: its id, title, image, link or fallback text,
 * an optional in-app Content, and how it opens. The server sends the open mode as an int, and
 * setType(int) converts it to the nested Type enum, so getType() returns an enum constant or null.
 */
package com.daltator.shishiyaowen.bean;

import java.io.Serializable;

/**
 * 广告（详情页广告位）。
 */
public class Ad implements Serializable {

    /**
     * 广告打开方式：Link 打开网页链接，INNER_LINK 打开应用内内容（getPlAdInfo 的 type 7）。
     */
    public enum Type {
        /**
         * Each constant carries its integer code; value() and valueOf(int) convert between the
         * two.
         */
        Link(1), INNER_LINK(7);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        /**
         * 未知的数值返回 null。
         */
        public static Type valueOf(int value) {
            // A linear scan over the two constants. A code such as 3 equals neither 1 nor 7, so
            // the loop ends without a match.
            for (Type type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }
    }

    private int id;
    private String title;
    private String imgUrl;
    private String link;
    private String adText; // 无链接时在网页框中展示的文字
    private Content content; // 应用内链接指向的内容
    private Type type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getAdText() {
        return adText;
    }

    public void setAdText(String adText) {
        this.adText = adText;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public Type getType() {
        return type;
    }

    public void setType(int type) {
        // Any code other than 1 or 7 leaves type null, so callers of getType() have to handle
        // null.
        this.type = Type.valueOf(type);
    }
}
