/*
 * Wraps the articles of one self-media category under data; the list stays null until it is set.
 */
package com.daltator.shishiyaowen.ui.subcribe_horn.bean;

import java.util.List;

/**
 * 自媒体某个分类下的文章列表（getSelfContentList 的 data）
 */
public class ContentListDataBean {
    private List<ContentBean> list;

    public List<ContentBean> getList() {
        return list;
    }

    public void setList(List<ContentBean> list) {
        this.list = list;
    }
}
