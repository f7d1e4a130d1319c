/*
 * Wraps the content-category tabs of one self-media account; the list stays null until it is set.
 */
package com.daltator.shishiyaowen.ui.subcribe_horn.bean;

import java.util.List;

/**
 * 自媒体的内容分类列表（getSelfContentCategoryList 的 data）
 */
public class MediaCateDataBean {
    private List<MediaTabBean> list;

    public List<MediaTabBean> getList() {
        return list;
    }

    public void setList(List<MediaTabBean> list) {
        this.list = list;
    }
}
