/*
 * Gson model for the list response holding city or preference labels.
 */
package com.daltator.shishiyaowen.ui.splash;

import java.util.List;

/**
 * 城市标签或者用户喜好标签的模型
 */

public class CityLabelBody {

    private List<CityLabelVo> list;

    public List<CityLabelVo> getList() {
        return list;
    }
}
