/*
 * Gson model of one label: its display name and image URL.
 */
package com.daltator.shishiyaowen.ui.splash;

/**
 * 城市标签或者用户喜好标签的模型
 */

public class CityLabelVo {

    private String name;
    private String imgUrl;

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
