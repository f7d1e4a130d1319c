/*
 * Shared constants: the share-success broadcast action and the fallback image URL for items that
 * have no image.
 */
package com.daltator.shishiyaowen.ui.share;

public class Constant {
    /**
     * 分享成功的广播
     */
    public final static String ACTION_SHARA_SUCCESS = "com.shinyv.jingjiang.action.SHARA_SUCCESS";

    /**
     * 分享图片为空时使用的默认imgUrl
     */
    public static String shareImageUrl = "http://share.example/logo.png";
}
