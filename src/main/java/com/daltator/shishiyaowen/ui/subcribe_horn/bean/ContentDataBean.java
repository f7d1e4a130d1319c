/*
 * Wraps the list of articles, each carrying its self-media info, that the subscription lists
 * receive under data; the list stays null until it is set.
 */
package com.daltator.shishiyaowen.ui.subcribe_horn.bean;

import java.util.List;

/**
 * 带自媒体信息的文章列表（listMySubscribeContent / listNewGroupBySmfcId 的 data）
 */
public class ContentDataBean {
    private List<ContentBeanWithMedia> list;

    public List<ContentBeanWithMedia> getList() {
        return list;
    }

    public void setList(List<ContentBeanWithMedia> list) {
        this.list = list;
    }
}
