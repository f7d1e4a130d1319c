/*
 * Sets the fields a share screen reads from any shareable item: title, subtitle, image, link, id
 * and content type. Because it extends Serializable, every implementing class must also keep its
 * own fields serializable.
 */
package com.daltator.shishiyaowen.bean;

import java.io.Serializable;

/**
 * 可分享的对象，分享页以 Serializable extra "shareable" 传递。
 */
public interface Shareable extends Serializable {

    String getShareTitle();

    String getShareSubTitle();

    String getShareImg();

    String getShareUrl();

    /**
     * Together with getContentType, identifies which content the share is about.
     */
    int getId();

    int getContentType();
}
