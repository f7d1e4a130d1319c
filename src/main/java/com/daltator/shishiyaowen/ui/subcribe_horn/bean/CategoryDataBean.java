/*
 * Wraps the category list found under data; the list stays null until it is set.
 */
package com.daltator.shishiyaowen.ui.subcribe_horn.bean;

import java.util.List;

/**
 * 自媒体分类列表（getSelfMediaCategoryList 的 data）
 */
public class CategoryDataBean {
    private List<CategoryBean> list;

    public List<CategoryBean> getList() {
        return list;
    }

    public void setList(List<CategoryBean> list) {
        this.list = list;
    }
}
