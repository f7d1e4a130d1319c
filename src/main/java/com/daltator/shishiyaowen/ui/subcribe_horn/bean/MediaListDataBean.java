/*
 * Wraps a list of MeidaListBean entries behind one getter and setter; the list stays null until
 * set.
 */
package com.daltator.shishiyaowen.ui.subcribe_horn.bean;

import java.util.List;

public class MediaListDataBean {
    private List<MeidaListBean> list;

    public List<MeidaListBean> getList() {
        return list;
    }

    public void setList(List<MeidaListBean> list) {
        this.list = list;
    }
}
